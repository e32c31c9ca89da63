package org.quadarix.finance.currency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CurrencyPreferencesTest {
	private HttpServer server;
	private ActivityController<CurrencyPreferences> controller;
	private CurrencyPreferences preferences;

	/** Opens Settings from the main list's menu. */
	@Before
	public void openSettings() throws Exception {
		server = RunApp.startQuoteServer();
		CurrencyListActivity list = Robolectric.setupActivity(CurrencyListActivity.class);
		// Lets the list's start-up refresh finish before Settings opens.
		RunApp.finishTasks();
		shadowOf(list).clickMenuItem(4);
		controller = Robolectric.buildActivity(CurrencyPreferences.class,
				shadowOf(list).getNextStartedActivity()).setup();
		preferences = controller.get();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private void click(int entry) {
		shadowOf(preferences.getListView()).performItemClick(entry);
	}

	@Test
	public void settingsShowsThreeEntriesWithinAnAnalyticsSession() {
		assertEquals(3, preferences.getListView().getCount());
		// The first log line under that tag is the session start, written when Settings started.
		assertEquals("session started by CurrencyPreferences",
				ShadowLog.getLogsForTag("FlurryAgent").get(0).msg);
		// Pausing and stopping writes the session end as the second line.
		controller.pause().stop();
		assertEquals("session ended by CurrencyPreferences",
				ShadowLog.getLogsForTag("FlurryAgent").get(1).msg);
	}

	@Test
	public void shareOpensAChooserOrToastsWhenNothingCanShare() {
		click(0);
		Intent chooser = shadowOf(preferences).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the share intent, which carries the subject and text from resources.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(preferences.getString(R.string.msg_share_app_title),
				share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(preferences.getString(R.string.msg_share_app_text),
				share.getStringExtra(Intent.EXTRA_TEXT));

		// Makes each start resolve against installed activities; with none that can share, the
		// start fails and a toast is shown instead.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		click(0);
		assertEquals(preferences.getString(R.string.msg_can_t_share), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void feedbackSendsMailWithTheLogOrWithout() throws Exception {
		Uri address = Uri.parse("mailto:feedback@quadarix.example");
		click(1);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE)
				.performClick();
		// The path that reads the log runs through a background task, so finishTasks must run
		// before the chooser is started.
		RunApp.finishTasks();
		Intent mail = shadowOf(preferences).getNextStartedActivity()
				.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals(address, mail.getData());
		assertEquals("Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		// The body starts with six blank lines and a dashed rule, with the log after it.
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("\n\n\n\n\n\n---------\n"));

		click(1);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL)
				.performClick();
		// The neutral button sends without the log: only the main looper runs, and the SENDTO
		// intent is started directly rather than through a chooser.
		shadowOf(Looper.getMainLooper()).idle();
		mail = shadowOf(preferences).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals(address, mail.getData());
	}

	@Test
	public void moreAppsShowsTheProductsPageWithASpinnerUntilLoaded() {
		click(2);
		ProductsListActivity products = Robolectric.buildActivity(ProductsListActivity.class,
				shadowOf(preferences).getNextStartedActivity()).setup().get();
		WebView browser = (WebView) products.findViewById(R.id.app_webview);
		assertEquals("https://help.example/war/apps.html", shadowOf(browser).getLastLoadedUrl());
		// Progress below 100 keeps the window spinner visible, and 100 hides it.
		shadowOf(browser).getWebChromeClient().onProgressChanged(browser, 60);
		assertEquals(View.VISIBLE, CurrencyListActivityTest.spinner(products));
		shadowOf(browser).getWebChromeClient().onProgressChanged(browser, 100);
		assertEquals(View.GONE, CurrencyListActivityTest.spinner(products));
		// At the current API level the page gets a "sendIntent" bridge.
		assertNotNull(shadowOf(browser).getJavascriptInterface("sendIntent"));

		// Below API 17 page scripts could reach app classes through the bridge.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 16);
		// Built without an intent; at API 16 the bridge is not added, as the null check below
		// confirms.
		products = Robolectric.buildActivity(ProductsListActivity.class).setup().get();
		browser = (WebView) products.findViewById(R.id.app_webview);
		assertNull(shadowOf(browser).getJavascriptInterface("sendIntent"));
	}
}
