/*
 * Closes the Wi-Fi prompt dialog without changing any Wi-Fi setting.
 */
package applock.theme.style.ui.activity;

import android.app.AlertDialog;
import android.view.View;

class WifiLockCancelListener implements View.OnClickListener {
	
	final WifiLockMgrActivity activity;

	private final AlertDialog dialog;
	
	WifiLockCancelListener(WifiLockMgrActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
