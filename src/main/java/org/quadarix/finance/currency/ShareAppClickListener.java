/*
 * Shares the app as plain text: it builds an ACTION_SEND intent with subject and text from string
 * resources and opens a chooser titled Share.
 */
package org.quadarix.finance.currency;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.preference.Preference;
import android.util.Log;
import android.widget.Toast;

final class ShareAppClickListener implements Preference.OnPreferenceClickListener {
	final CurrencyPreferences preferences;
	
	ShareAppClickListener(CurrencyPreferences preferences) {
		this.preferences = preferences;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT,
            preferences.getResources().getString(R.string.msg_share_app_title));
        intent.putExtra(Intent.EXTRA_TEXT,
            preferences.getResources().getString(R.string.msg_share_app_text));
        try {
            preferences.startActivity(Intent.createChooser(intent, "Share"));
        } catch (ActivityNotFoundException ex) {
            Log.e("GTaskPreferences", "Can't found share activity");
            Toast.makeText(preferences, R.string.msg_can_t_share, 2000).show();
        }
		// The click counts as handled whether or not sharing started.
		return true;
	}
}
