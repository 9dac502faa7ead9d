/*
 * Saves a Wi-Fi lock entry's on flag when its list switch changes. The entry is found through the
 * switch's tag, stored, and the list is redrawn.
 */
package applock.theme.style.ui.activity;

import android.widget.CompoundButton;

import applock.theme.style.data.WIFILockManager;
import applock.theme.style.ui.widget.SwitchButton;

class WifiLockSwitchListener implements CompoundButton.OnCheckedChangeListener {

	final WifiLockMgrActivity activity;

	WifiLockSwitchListener(WifiLockMgrActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton v, boolean isChecked) {
		SwitchButton button = (SwitchButton) v;
		if (button != null) {
			WIFILockManager info = (WIFILockManager) button.getTag();
			if (info != null) {
				// a checked switch means the lock is off
				if (isChecked)
					info.setIsOn(false);
				else
					info.setIsOn(true);

				// The entry is saved before the redraw, so a rebind reads the new flag.
				activity.wifiService.saveManager(info);

				activity.adapter.notifyDataSetChanged();
			}
		}
	}
}
