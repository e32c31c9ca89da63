/*
 * Object that ProductsListActivity hands to its WebView's scripts; it holds that activity.
 */
package org.quadarix.finance.currency;

final class JsIntentBridge {
	final ProductsListActivity activity;
	
	JsIntentBridge(ProductsListActivity activity) {
		this.activity = activity;
	}
}
