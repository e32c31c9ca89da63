package org.quadarix.finance.currency.data;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Sends feedback mail with the app's log.
 */
public class CurrencyDataStore {
	private final Context context;

	public CurrencyDataStore(Context context) {
		this.context = context;
	}

	/**
	 * Opens a mail composer through a chooser, addressed to the mailto: URI, with the body followed
	 * by the app's log; where the log can't be read, the body goes alone.
	 */
	public void sendFeedback(String address, String subject, String body) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(address));
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		// The log is appended straight after the body, with no separator added here.
		intent.putExtra(Intent.EXTRA_TEXT, body + readLog());
		// The chooser is titled with the subject.
		context.startActivity(Intent.createChooser(intent, subject));
	}

	private static String readLog() {
		StringBuilder log = new StringBuilder();
		try {
			// "logcat -d" dumps the current log and exits, so readLine reaches the end of the
			// stream.
			Process process = Runtime.getRuntime().exec(new String[] { "logcat", "-d" });
			BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				log.append(line).append('\n');
			}
		} catch (IOException e) {
			// On an IOException, whatever was read before it is kept, and the mail is still sent.
			Log.e(CurrencyDataStore.class.getName(), Log.getStackTraceString(e));
		}
		return log.toString();
	}
}
