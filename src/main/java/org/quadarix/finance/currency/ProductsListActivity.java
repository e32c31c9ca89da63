package org.quadarix.finance.currency;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows an app list page in a WebView with a title-bar progress spinner.
 */
public class ProductsListActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		

		// requestWindowFeature must run before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setProgressBarIndeterminateVisibility(true);
		setContentView(R.layout.more_app);		
		
		WebView browser = (WebView) findViewById(R.id.app_webview);
		browser.getSettings().setSupportZoom(false);
		browser.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		browser.getSettings().setJavaScriptEnabled(true);
		
		browser.loadUrl("https://help.example/war/apps.html");
		// Without a WebViewClient, links would open in an outside browser instead of this view.
		browser.setWebViewClient( new WebViewClient());
		// The chrome client hides the spinner once the page reports 100% progress.
		browser.setWebChromeClient(new ProductsChromeClient(this,this));
		
		JsIntentBridge intentBridge = new JsIntentBridge(this);
		// Page scripts reach this bridge object under the name "sendIntent". Below API 17 any page
		// could reach app classes through it by reflection, so it is only added from API 17 on.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
			browser.addJavascriptInterface(intentBridge, "sendIntent");
	}
}
