/*
 * Shows feedback dialog 90000, which CurrencyPreferences.onCreateDialog builds, and returns true
 * to report the click as handled.
 */
package org.quadarix.finance.currency;

import android.preference.Preference;

final class FeedbackClickListener implements Preference.OnPreferenceClickListener {
	final CurrencyPreferences preferences;
	
	FeedbackClickListener(CurrencyPreferences preferences) {
		this.preferences = preferences;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		preferences.showDialog(90000);
		return true;
	}
}
