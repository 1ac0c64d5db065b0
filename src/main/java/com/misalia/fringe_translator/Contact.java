/*
 * Shows a bundled HTML asset in a WebView with JavaScript enabled, beside a button that closes the
 * screen. The asset name comes from page(), so an override of that method swaps the page while
 * keeping this layout and wiring.
 */
package com.misalia.fringe_translator;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

public class Contact extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		Button btnOK = (Button) findViewById(R.id.btnExitAbout);
		btnOK.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Contact.this.finish();
			}
		});
		WebView oWeb = (WebView) findViewById(R.id.webView);
		oWeb.getSettings().setJavaScriptEnabled(true);
		oWeb.loadUrl("file:///android_asset/" + page());
		oWeb.setWebViewClient(new oWebViewClient());
		}

	/** The asset page this screen shows; About and Help name their own. */
	protected String page() {
		return "contactus.html";
	}
	
	private class oWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps links opened inside this WebView
                // instead of handing them to another app.
                view.loadUrl(url);
                return true;        
        }
	}
}
