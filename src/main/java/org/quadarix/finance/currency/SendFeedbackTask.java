/*
 * AsyncTask whose background step does nothing. onPostExecute runs on the UI thread and sends
 * feedback through the preferences screen's CurrencyDataStore to the application's feedback
 * address, with subject Feedback and a mostly blank body.
 */
package org.quadarix.finance.currency;

import android.os.AsyncTask;

final class SendFeedbackTask extends AsyncTask {
	final FeedbackDialogListener parent;
	
	SendFeedbackTask(FeedbackDialogListener parent) {
		this.parent = parent;
	}

	@Override
	protected final void onPreExecute() {
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return true;
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		parent.preferences.store.sendFeedback(parent.preferences.application.getFeedbackAddress(), "Feedback", "\n\n\n\n\n\n---------\n");
	}
}
