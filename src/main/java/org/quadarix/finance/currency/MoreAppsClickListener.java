/*
 * Opens the ProductsListActivity WebView screen when its preference is tapped; returning true
 * marks the click as handled.
 */
package org.quadarix.finance.currency;

import android.content.Intent;
import android.preference.Preference;

final class MoreAppsClickListener implements Preference.OnPreferenceClickListener {
	final CurrencyPreferences preferences;
	
	MoreAppsClickListener(CurrencyPreferences preferences) {
		this.preferences = preferences;
	}

	public final boolean onPreferenceClick(Preference preference) {
		Intent intent = new Intent(preferences, ProductsListActivity.class);
		preferences.startActivity(intent);
		return true;
	}
}
