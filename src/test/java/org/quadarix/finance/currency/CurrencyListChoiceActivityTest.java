/*
 * Tests the currency chooser, and holds pick, which other tests use to answer a chooser that their
 * activity started for a result.
 */
package org.quadarix.finance.currency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CurrencyListChoiceActivityTest {

	/** Picks a code in the chooser that the caller started, then hands its answer to the caller. */
	static void pick(Activity caller, String code) {
		// Reuses the caller's own request, so the chooser reads the ResultCode extra that the
		// caller put in.
		Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;
		CurrencyListChoiceActivity chooser =
				Robolectric.buildActivity(CurrencyListChoiceActivity.class, request).setup().get();
		chooser.searchInput.setText(code);
		// The filtering is posted from afterTextChanged, so the looper must run before the list
		// narrows.
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(chooser.getListView()).performItemClick(0);
		// Hands the chooser's result code and intent to the caller's onActivityResult, as the
		// system would.
		shadowOf(caller).receiveResult(request, shadowOf(chooser).getResultCode(),
				shadowOf(chooser).getResultIntent());
	}

	@Test
	public void searchNarrowsTheListAndAPickAnswersWithTheCallersCode() {
		ActivityController<CurrencyListChoiceActivity> controller = Robolectric.buildActivity(
				CurrencyListChoiceActivity.class, new Intent().putExtra("ResultCode", 2)).setup();
		CurrencyListChoiceActivity chooser = controller.get();
		// The full currency array holds ten codes before any search.
		assertEquals(10, chooser.getListView().getCount());
		assertTrue(chooser.popupView.isAttachedToWindow());
		assertEquals("A", chooser.popupView.getText().toString());

		// The search is upper-cased, so "us" matches the codes that contain US; here that is one
		// code, USD.
		chooser.searchInput.setText("us");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, chooser.getListView().getCount());
		assertEquals("U", chooser.popupView.getText().toString());

		shadowOf(chooser.getListView()).performItemClick(0);
		assertEquals(2, shadowOf(chooser).getResultCode());
		assertEquals("USD", shadowOf(chooser).getResultIntent().getStringExtra("Currency"));
		// Picking sets result code 2, the code passed in, puts USD under "Currency" and finishes
		// the chooser.
		assertTrue(chooser.isFinishing());
		controller.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idle();
		// Destroying the activity removes the overlay from the window manager.
		assertFalse(chooser.popupView.isAttachedToWindow());
	}
}
