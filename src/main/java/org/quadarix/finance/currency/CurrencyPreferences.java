/*
 * Preferences screen that loads its entries from an XML resource and wires the share, feedback and
 * more-apps entries to their click listeners. It builds the feedback dialog on request and
 * brackets each visible period with a Flurry analytics session. The application and a
 * CurrencyDataStore are kept in fields so the feedback listeners can reach the feedback address
 * and send a message.
 */
package org.quadarix.finance.currency;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.flurry.android.FlurryAgent;

import org.quadarix.finance.currency.data.CurrencyDataStore;

public class CurrencyPreferences extends PreferenceActivity {
	/**
	 * Read by FeedbackDialogListener and SendFeedbackTask for the feedback address.
	 */
	CurrencyApplication application;
	/**
	 * Used by SendFeedbackTask to send the feedback message.
	 */
	CurrencyDataStore store;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.currency_preferences);
		application = (CurrencyApplication)getApplication();
		// Must run before the findPreference calls below, which look up keys defined in this
		// resource.
		addPreferencesFromResource(R.xml.preferences);
		setTitle(R.string.preferences_title);
		store = new CurrencyDataStore(this);
		
		Preference sharePref = findPreference("prefkey_share_app");
		sharePref.setOnPreferenceClickListener(new ShareAppClickListener(this));
		
		Preference mailPref = findPreference("prefkey_feedback_email");
		mailPref.setOnPreferenceClickListener(new FeedbackClickListener(this));
		
		Preference morePref = findPreference("prefkey_more_app");
		morePref.setOnPreferenceClickListener(new MoreAppsClickListener(this));
	}
	
	/**
	 * One listener serves both dialog buttons; FeedbackDialogListener tells them apart by the
	 * which argument.
	 */
	final DialogInterface.OnClickListener feedbackListener = new FeedbackDialogListener(this);

  	@Override
  	protected Dialog onCreateDialog(int id) {
  		Dialog dialog = null;
  		
  		switch (id) {
  		// Requested by FeedbackClickListener through showDialog.
  		case 90000:
  			AlertDialog.Builder builder = new AlertDialog.Builder(this);
  			builder.setTitle(R.string.dialog_title_feedback)
  				.setIcon(android.R.drawable.ic_dialog_info)
  				.setMessage(R.string.dialog_content_confirm_send_log)
  				.setPositiveButton(R.string.dialog_feedback_yes, feedbackListener)
  				.setNeutralButton(R.string.dialog_feedback_without, feedbackListener);
      		dialog = builder.create();
      		break;
  		default:
  			dialog = super.onCreateDialog(id);
  		}
  		
    	return dialog;
  	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onPause()
	 */
	@Override
	protected void onPause() {
		super.onPause();
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
		
		// Send to Flurry
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
}
