/*
 * Checks that the About, Help and Contact menu items each open their screen, which shows its asset
 * page in a WebView and closes on its button. open() follows the path: click the menu item, take
 * the intent it started, build that screen from the intent, then check the loaded URL and that the
 * page exists in assets.
 */
package com.misalia.fringe_translator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	private Activity open(int item, Class<? extends Activity> screen, String page) throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(main).clickMenuItem(item);
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(screen.getName(), started.getComponent().getClassName());
		// Building from the captured intent gives the screen exactly what the menu sent.
		Activity a = Robolectric.buildActivity(screen, started).setup().get();
		WebView web = (WebView) a.findViewById(R.id.webView);
		assertEquals("file:///android_asset/" + page, shadowOf(web).getLastLoadedUrl());
		// Throws if the page is missing from assets, since the loaded URL alone does not prove the
		// file exists.
		a.getAssets().open(page).close();
		return a;
	}

	private void closes(Activity a) {
		// One button id serves all three screens, as About and Help extend Contact.
		a.findViewById(R.id.btnExitAbout).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void aboutShowsItsPageAndClosesOnButton() throws Exception {
		closes(open(R.id.mnuAbout, About.class, "about.html"));
	}

	@Test
	public void helpShowsItsPageAndClosesOnButton() throws Exception {
		closes(open(R.id.mnuHelp, Help.class, "help.html"));
	}

	@Test
	public void contactShowsItsPageKeepsLinksInsideAndClosesOnButton() throws Exception {
		Activity a = open(R.id.mnuContact, Contact.class, "contactus.html");
		WebView web = (WebView) a.findViewById(R.id.webView);
		// True means the client handled the link itself, and the next check shows that it loaded
		// the link in the same WebView.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "file:///android_asset/help.html"));
		assertEquals("file:///android_asset/help.html", shadowOf(web).getLastLoadedUrl());
		closes(a);
	}
}
