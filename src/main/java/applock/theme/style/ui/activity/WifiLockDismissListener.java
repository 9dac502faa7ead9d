/*
 * Dismiss callback for the Wi-Fi lock screen. It takes no action when the dialog closes.
 */
package applock.theme.style.ui.activity;

import android.content.DialogInterface;

class WifiLockDismissListener implements DialogInterface.OnDismissListener {

	final WifiLockMgrActivity activity;

	WifiLockDismissListener(WifiLockMgrActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
	}
}
