/*
 * Mirrors WebView page-load progress on an activity's indeterminate progress spinner. Any value
 * under 100 shows it and 100 hides it, so the spinner stays up until the page finishes loading.
 */
package org.quadarix.finance.currency;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ProductsChromeClient extends WebChromeClient {
	final ProductsListActivity productsActivity;
	private final Activity activity;

	ProductsChromeClient(ProductsListActivity productsActivity,
			Activity activity) {
		this.productsActivity = productsActivity;
	    this.activity = activity;
	}

	  public final void onProgressChanged(WebView view, int progress) {
	    if (progress == 100) {
	      activity.setProgressBarIndeterminateVisibility(false);
	    } else {
	      activity.setProgressBarIndeterminateVisibility(true);
	    }
	  }
	}
