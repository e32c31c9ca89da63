package org.quadarix.finance.currency;

import android.app.Application;

/**
 * The app's Application; it holds the address that feedback mail goes to.
 */
public class CurrencyApplication extends Application {

	/** A mailto: URI, so that it can be parsed into an ACTION_SENDTO intent. */
	String getFeedbackAddress() {
		// CurrencyPreferencesTest expects exactly this URI as the feedback mail's data.
		return "mailto:feedback@quadarix.example";
	}
}
