/*
 * Turns on Wi-Fi through the system WifiManager when the prompt's enable button is tapped, then
 * closes the prompt.
 */
package applock.theme.style.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.view.View;

class WifiLockEnableListener implements View.OnClickListener {
	
	final WifiLockMgrActivity activity;

	private final AlertDialog dialog;
    WifiLockEnableListener(WifiLockMgrActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
			WifiManager manager = (WifiManager) activity
					.getSystemService(Context.WIFI_SERVICE);
			// The dialog is dismissed after the Wi-Fi request, whatever that request returns.
			manager.setWifiEnabled(true);
		dialog.dismiss();
	}
}
