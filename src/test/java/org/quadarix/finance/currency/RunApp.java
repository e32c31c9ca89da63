package org.quadarix.finance.currency;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import quoteserver.QuoteServer;

/**
 * Starts the app as its host would: the quote server stand-in on a free loopback port, the
 * launcher activity under Robolectric; then prints the main list, one row a line, once the
 * start-up refresh is done. Run it with: mvn test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

	@Test
	public void start() throws Exception {
		HttpServer server = startQuoteServer();
		CurrencyListActivity activity = Robolectric.setupActivity(CurrencyListActivity.class);
		finishTasks();
		for (String row : rows(activity.getListView())) {
			System.out.println(row);
		}
		server.stop(0);
	}

	/** Starts the quote server stand-in and points the app at it. */
	static HttpServer startQuoteServer() throws Exception {
		HttpServer server = QuoteServer.start(0);
		// Port 0 lets the server pick a free port; the app is pointed at the address and port it
		// bound.
		System.setProperty("quote.server", "http://"
				+ server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort());
		return server;
	}

	/** Runs what is posted, waits for the background tasks it started, then runs their results. */
	static void finishTasks() throws Exception {
		// Posted work runs first, so the tasks it starts are queued.
		shadowOf(Looper.getMainLooper()).idle();
		FutureTask<Void> marker = new FutureTask<Void>(() -> null);
		// The marker queues behind the tasks already on the serial executor, so once it completes
		// they have finished.
		AsyncTask.SERIAL_EXECUTOR.execute(marker);
		// The 20 second bound makes a hung fetch fail the test with a TimeoutException instead of
		// hanging.
		marker.get(20, TimeUnit.SECONDS);
		// This runs the results the tasks posted back to the main thread.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The list's rows as they are shown: each row's texts, two spaces apart. */
	static List<String> rows(ListView list) {
		// The looper is idled first, so pending list updates show.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> rows = new ArrayList<String>();
		// Only the rows laid out as children are read.
		for (int i = 0; i < list.getChildCount(); i++) {
			ViewGroup item = (ViewGroup) list.getChildAt(i);
			StringBuilder row = new StringBuilder();
			for (int k = 0; k < item.getChildCount(); k++) {
				row.append(k == 0 ? "" : "  ").append(((TextView) item.getChildAt(k)).getText());
			}
			rows.add(row.toString());
		}
		return rows;
	}
}
