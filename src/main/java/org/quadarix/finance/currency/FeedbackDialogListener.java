/*
 * Handles the feedback dialog's buttons. Positive starts a SendFeedbackTask, neutral opens a
 * send-to intent for the application's feedback address, and negative does nothing; in every case
 * the dialog is then dismissed.
 */
package org.quadarix.finance.currency;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

final class FeedbackDialogListener implements DialogInterface.OnClickListener {
	final CurrencyPreferences preferences;
	
	FeedbackDialogListener(CurrencyPreferences preferences) {
		this.preferences = preferences;
	}

  public final void onClick(DialogInterface dialog, int which) {
    switch (which) {
    case DialogInterface.BUTTON_POSITIVE:
      // SendFeedbackTask reaches the data store and the application through this listener's
      // preferences field.
      SendFeedbackTask sendFeedbackTask = new SendFeedbackTask(this);
      sendFeedbackTask.execute();
      break;
    case DialogInterface.BUTTON_NEGATIVE: break;
    case DialogInterface.BUTTON_NEUTRAL:
      Intent intent = new Intent(Intent.ACTION_SENDTO);
      // The feedback address must be a URI that ACTION_SENDTO can handle. With no matching app,
      // startActivity throws, and the dialog just closes.
      intent.setData(Uri.parse(preferences.application.getFeedbackAddress()));
      try {
    	  preferences.startActivity(intent);
      } catch (ActivityNotFoundException e) {
        Log.e(CurrencyDao.TAG, Log.getStackTraceString(e));
      }
      break;
    }
    // Reached after every case, including one whose intent failed to start.
    dialog.dismiss();
  }
}
