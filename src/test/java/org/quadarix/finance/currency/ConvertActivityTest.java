package org.quadarix.finance.currency;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConvertActivityTest {

	@Test
	public void convertsPickedPairOnceFetchedThenFromCacheAndSwapped() throws Exception {
		HttpServer server = RunApp.startQuoteServer();
		CurrencyListActivity list = Robolectric.setupActivity(CurrencyListActivity.class);
		RunApp.finishTasks();
		shadowOf(list).clickMenuItem(3);
		ConvertActivity convert = Robolectric.buildActivity(ConvertActivity.class,
				shadowOf(list).getNextStartedActivity()).setup().get();

		convert.amountInput.setText("100");
		RunApp.finishTasks();
		// Needs finishTasks because the first rate is fetched in the background before the result
		// appears.
		assertEquals("92", convert.resultText.getText().toString());

		convert.fromButton.performClick();
		// A cancelled chooser answers with null data, so the from button keeps USD.
		shadowOf(convert).receiveResult(shadowOf(convert).getNextStartedActivityForResult().intent,
				Activity.RESULT_CANCELED, null);
		assertEquals("USD", convert.fromButton.getText().toString());
		convert.fromButton.performClick();
		CurrencyListChoiceActivityTest.pick(convert, "GBP");
		RunApp.finishTasks();
		convert.toButton.performClick();
		CurrencyListChoiceActivityTest.pick(convert, "JPY");
		RunApp.finishTasks();
		assertEquals("GBP", convert.fromButton.getText().toString());
		// This is 100 at the fetched GBPJPY rate; both result views carry the same text.
		assertEquals("19,189.87", convert.resultText.getText().toString());
		assertEquals("19,189.87", convert.resultSummary.getText().toString());

		convert.swapCurrencies();
		// JPYGBP is a new key, so it is fetched rather than derived from GBPJPY.
		RunApp.finishTasks();
		assertEquals("JPY", convert.fromButton.getText().toString());
		assertEquals("0.52", convert.resultText.getText().toString());

		server.stop(0);
		convert.findViewById(R.id.swap_button).performClick();
		convert.amountInput.setText("200");
		// With the server stopped, the swap back reuses the cached GBPJPY rate, so 200 gives twice
		// 19,189.87 at once, without finishTasks.
		assertEquals("38,379.74", convert.resultText.getText().toString());
		convert.amountInput.setText("");
		// An empty amount fails to parse and shows an empty result.
		assertEquals("", convert.resultText.getText().toString());
	}
}
