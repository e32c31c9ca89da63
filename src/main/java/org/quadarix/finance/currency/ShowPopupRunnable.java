/*
 * Attaches the choice activity's popupView to its WindowManager as a translucent overlay sized to
 * its content, then calls updatePopup to fill it.
 */
package org.quadarix.finance.currency;

import android.graphics.PixelFormat;
import android.view.WindowManager;

final class ShowPopupRunnable implements Runnable {
	final CurrencyListChoiceActivity activity;
	
	ShowPopupRunnable(CurrencyListChoiceActivity activity) {
		this.activity = activity;
	}

  public final void run() {
    // The flags make the overlay neither focusable nor touchable, so keys and touches go to the
    // activity's window underneath.
    WindowManager.LayoutParams params =
        new WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, 
            PixelFormat.TRANSLUCENT); 
    // The view is attached before updatePopup runs.
    activity.windowManager.addView(activity.popupView, params);
    activity.updatePopup();
  }
}
