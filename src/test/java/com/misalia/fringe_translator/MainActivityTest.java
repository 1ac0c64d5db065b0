/*
 * Robolectric tests that drive MainActivity through its gallery, letter buttons, menu and dialogs,
 * then check the text it shows and what it saves. Each test starts a fresh activity, acts through
 * the helpers or direct clicks, and reads the results back from the output view, the button
 * backgrounds or the preferences. The preferences store is shared with the activity: one test
 * writes it before starting, and another reads it after stopping.
 */
package com.misalia.fringe_translator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private SharedPreferences prefs() {
		// The file name must match the one MainActivity uses, or the seeded and checked values
		// would sit in a different store.
		return RuntimeEnvironment.getApplication().getSharedPreferences("fringe_glyphs", Context.MODE_PRIVATE);
	}

	private MainActivity start() {
		// setup() drives the activity through create, start and resume, so its views and menu are
		// ready when the test touches them.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private String text(MainActivity a) {
		return ((TextView) a.findViewById(R.id.txtOut)).getText().toString();
	}

	private View view(MainActivity a, int id) {
		return a.findViewById(id);
	}

	/**
	 * The index counts gallery children from zero, so pick(a, 1) clicks the second image.
	 */
	private void pick(MainActivity a, int image) {
		((LinearLayout) view(a, R.id.gallery)).getChildAt(image).performClick();
	}

	private int background(MainActivity a, int id) {
		// Gives the drawable resource id the background was inflated from, so it can be compared
		// with R.drawable values.
		return shadowOf(view(a, id).getBackground()).getCreatedFromResId();
	}

	private void clickDialog(int which) {
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(which).performClick();
		// Runs work that the dialog click posted to the main thread, so the assertions see its
		// effect.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void startShowsGalleryLetterButtonsAndSavedText() {
		// commit() writes synchronously, so the value is stored before the activity reads it on
		// start.
		prefs().edit().putString("outText", "HI").commit();
		MainActivity a = start();
		// Nine gallery images are expected, and before any pick btn1 shows C and btn4 shows F.
		assertEquals(9, ((LinearLayout) view(a, R.id.gallery)).getChildCount());
		assertEquals(R.drawable.styled_c, background(a, R.id.btn1));
		assertEquals(R.drawable.styled_f, background(a, R.id.btn4));
		assertEquals("HI", text(a));
	}

	@Test
	public void pickingGlyphSetsButtonsAndPickingAgainShowsHiddenOnes() {
		MainActivity a = start();
		pick(a, 1);
		assertEquals(R.drawable.styled_o, background(a, R.id.btn1));
		assertEquals(R.drawable.styled_p, background(a, R.id.btn2));
		// Image 1 uses only two buttons, so btn3 is hidden but keeps its space; image 6 brings
		// btn3 back with H and shows btn4.
		assertEquals(View.INVISIBLE, view(a, R.id.btn3).getVisibility());
		pick(a, 6);
		assertEquals(R.drawable.styled_h, background(a, R.id.btn3));
		assertEquals(View.VISIBLE, view(a, R.id.btn4).getVisibility());
	}

	@Test
	public void buttonsTypeTheCurrentGlyphsLetters() {
		MainActivity a = start();
		pick(a, 1);
		view(a, R.id.btn1).performClick();
		view(a, R.id.btn2).performClick();
		assertEquals("OP", text(a));
	}

	@Test
	public void leftHandRemovesButtonThreeAndTypesZOnButtonFour() {
		MainActivity a = start();
		pick(a, 5);
		// GONE, unlike INVISIBLE, frees the button's space in the layout.
		assertEquals(View.GONE, view(a, R.id.btn3).getVisibility());
		view(a, R.id.btn4).performClick();
		assertEquals("Z", text(a));
	}

	@Test
	public void buttonWithoutEntryRepeatsThePreviousLetter() {
		MainActivity a = start();
		pick(a, 1);
		view(a, R.id.btn1).performClick();
		// Called directly with an index that has no letter for image 1, so typing O then this
		// index is expected to give OO.
		a.setFringeText(3);
		assertEquals("OO", text(a));
	}

	@Test
	public void backspaceRemovesLastLetterAndLeavesEmptyTextEmpty() {
		MainActivity a = start();
		// Backspace on empty text must leave it empty; after typing CD it removes only the D.
		shadowOf(a).clickMenuItem(R.id.mnuBackspace);
		assertEquals("", text(a));
		view(a, R.id.btn1).performClick();
		view(a, R.id.btn2).performClick();
		shadowOf(a).clickMenuItem(R.id.mnuBackspace);
		assertEquals("C", text(a));
	}

	@Test
	public void clearAsksAndYesEmptiesText() {
		MainActivity a = start();
		view(a, R.id.btn1).performClick();
		shadowOf(a).clickMenuItem(R.id.mnuClear);
		// The dialog appears only when there is text, so a letter is typed first.
		assertEquals("Are you sure?", shadowOf(ShadowAlertDialog.getLatestDialog()).getTitle());
		clickDialog(DialogInterface.BUTTON_POSITIVE);
		assertEquals("", text(a));
	}

	@Test
	public void clearNoKeepsTextAndSaysSo() {
		MainActivity a = start();
		view(a, R.id.btn1).performClick();
		shadowOf(a).clickMenuItem(R.id.mnuClear);
		clickDialog(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("C", text(a));
		assertEquals("Text has not been cleared.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void clearOnEmptyTextAsksNothing() {
		MainActivity a = start();
		shadowOf(a).clickMenuItem(R.id.mnuClear);
		// Null holds because Robolectric resets shadow state between tests, so no dialog was shown
		// in this one.
		assertNull(ShadowAlertDialog.getLatestDialog());
	}

	@Test
	public void stopSavesTextForTheNextStart() {
		ActivityController<MainActivity> run = Robolectric.buildActivity(MainActivity.class).setup();
		run.get().findViewById(R.id.btn2).performClick();
		// Pausing before stopping follows the real lifecycle order; the stop is expected to store
		// glyph 1 and letter D, and a fresh start shows D again.
		run.pause().stop();
		assertEquals(1, prefs().getInt("glyph", 0));
		assertEquals("D", prefs().getString("letter", ""));
		assertEquals("D", text(start()));
	}
}
