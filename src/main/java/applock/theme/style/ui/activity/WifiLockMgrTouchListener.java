/*
 * Collapses the open row menu in the Wi-Fi lock list whenever the watched view is touched.
 */
package applock.theme.style.ui.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class WifiLockMgrTouchListener implements View.OnTouchListener {

	final WifiLockMgrActivity activity;

	WifiLockMgrTouchListener(WifiLockMgrActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.adapter.collapseMenu();
		// Returning false lets the touch carry on to the view's normal handling.
		return false;
	}
}
