package org.quadarix.finance.currency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CurrencyListActivityTest {
	/**
	 * Each row is pair, last rate, change and amount/converted; for example 3,000 times 0.7246 is
	 * 2,173.80, and 20 times 1.2658 is 25.316, shown as 25.32.
	 */
	static final List<String> quotedRows = Arrays.asList(
			"AUD/USD  0.6579  -0.66%  100/65.79",
			"CAD/USD  0.7246  +0.72%  3,000/2,173.80",
			"GBP/USD  1.2658  -1.27%  20/25.32",
			"USD/JPY  151.6000  +0.93%  180/27,288",
			"EUR/USD  1.0870  +1.09%  150/163.05",
			"USD/CNY  7.2400  +0.42%  100/724");
	private HttpServer server;

	@After
	public void stopServer() {
		server.stop(0);
	}

	/** The visibility of the window's progress spinner. */
	static int spinner(Activity activity) {
		// Looks up the platform's progress_circular view in the decor, which is the spinner that
		// FEATURE_INDETERMINATE_PROGRESS enables.
		return activity.getWindow().getDecorView().findViewById(activity.getResources()
				.getIdentifier("progress_circular", "id", "android")).getVisibility();
	}

	@Test
	public void startShowsSeededPairsWithQuotesAndAnAd() throws Exception {
		server = RunApp.startQuoteServer();
		CurrencyListActivity activity = Robolectric.setupActivity(CurrencyListActivity.class);
		RunApp.finishTasks();

		assertEquals(quotedRows, RunApp.rows(activity.getListView()));
		View first = activity.getListView().getChildAt(0);
		View second = activity.getListView().getChildAt(1);
		// A falling pair's change is shown in red and a rising pair's change in green.
		assertEquals(Color.RED, ((TextView) first.findViewById(R.id.cli_cp)).getCurrentTextColor());
		assertEquals(Color.GREEN, ((TextView) second.findViewById(R.id.cli_cp)).getCurrentTextColor());
		assertFalse(((TextView) activity.findViewById(R.id.ad)).getText().toString().isEmpty());
	}

	@Test
	public void refreshKeepsRowsWhenTheServerIsDownOrNoQuoteAndWritesQuotes() throws Exception {
		// Answers every request with a page that holds no quotes, so the refresh runs but finds
		// nothing to write.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, 0);
			exchange.getResponseBody().write("<html>no quotes</html>".getBytes());
			exchange.close();
		});
		server.start();
		// Set here by hand, since this server is not started through RunApp.startQuoteServer.
		System.setProperty("quote.server", "http://127.0.0.1:" + server.getAddress().getPort());
		CurrencyListActivity activity = Robolectric.setupActivity(CurrencyListActivity.class);
		RunApp.finishTasks();
		List<String> seeded = RunApp.rows(activity.getListView());
		// The seeded placeholders stay: rate 0, change -% and a converted amount of 0 for the
		// amount of 100.
		assertEquals("AUD/USD  0  -%  100/0", seeded.get(0));
		assertEquals(View.GONE, spinner(activity));

		// With the server stopped the refresh fails, yet the rows stay as they were and the
		// spinner is hidden again.
		server.stop(0);
		shadowOf(activity).clickMenuItem(1);
		RunApp.finishTasks();
		assertEquals(seeded, RunApp.rows(activity.getListView()));
		assertEquals(View.GONE, spinner(activity));

		// Starts a new server on a fresh port, and startQuoteServer points the app at it again.
		server = RunApp.startQuoteServer();
		shadowOf(activity).clickMenuItem(1);
		RunApp.finishTasks();
		assertEquals(quotedRows, RunApp.rows(activity.getListView()));
	}

	@Test
	public void amountDialogConvertsSavesAndDeletes() throws Exception {
		server = RunApp.startQuoteServer();
		CurrencyListActivity activity = Robolectric.setupActivity(CurrencyListActivity.class);
		RunApp.finishTasks();

		AlertDialog dialog = tapFirstRow(activity);
		EditText input = (EditText) dialog.findViewById(R.id.amount_input);
		assertEquals("100", input.getText().toString());
		input.setText("200");
		// 200 times 0.6579 is 131.58, shown as the amount is typed and before saving.
		assertEquals("131.58", ((EditText) dialog.findViewById(R.id.amount_result)).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("AUD/USD  0.6579  -0.66%  200/131.58", RunApp.rows(activity.getListView()).get(0));

		dialog = tapFirstRow(activity);
		((EditText) dialog.findViewById(R.id.amount_input)).setText("");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// An empty amount saves as 0, and the row then shows no converted part.
		assertEquals("AUD/USD  0.6579  -0.66%  0", RunApp.rows(activity.getListView()).get(0));

		// The neutral button deletes the tapped row and leaves the other five in order.
		tapFirstRow(activity).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		assertEquals(quotedRows.subList(1, 6), RunApp.rows(activity.getListView()));
	}

	private static AlertDialog tapFirstRow(CurrencyListActivity activity) {
		shadowOf(activity.getListView()).performItemClick(0);
		// The row tap opens the amount dialog, which is then the latest dialog shown.
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void addPutsTheChosenPairFirstWithItsQuote() throws Exception {
		server = RunApp.startQuoteServer();
		CurrencyListActivity activity = Robolectric.setupActivity(CurrencyListActivity.class);
		RunApp.finishTasks();

		shadowOf(activity).clickMenuItem(2);
		CurrencyListChoiceActivityTest.pick(activity, "CHF");
		CurrencyListChoiceActivityTest.pick(activity, "JPY");
		RunApp.finishTasks();
		List<String> rows = RunApp.rows(activity.getListView());
		// 100 times 172.2727 is 17,227.27; the new pair sits above the six seeded rows, which keep
		// their order.
		assertEquals("CHF/JPY  172.2727  -0.21%  100/17,227.27", rows.get(0));
		assertEquals(quotedRows, rows.subList(1, 7));
	}
}
