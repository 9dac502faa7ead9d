/*
 * Handles a tap on a settings row by item id. Switch rows flip a stored flag and the row's switch
 * together, and some of them broadcast the new value to the lock service. Other ids open password
 * change, secret config, the device-admin request or the leave-time dialog, and unknown ids are
 * ignored.
 */
package applock.theme.style.ui.applist;

import android.content.Intent;
import android.view.View;

import applock.theme.style.model.SettingItem;
import applock.theme.style.util.AppPrefs;

class SettingClickListener implements View.OnClickListener {
    final SettingsAdapter owner;
	private SettingItem setting;
	private SettingViewHolder holder;

	public SettingClickListener(SettingsAdapter adapter, SettingItem setting, SettingViewHolder holder) {
        this.owner = adapter;
        this.setting = setting;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		switch (this.setting.getId()) {
		case 1:
			// Id 1 shows its switch inverted, since bindSwitch checks it when locking is off.
			// Example: if isLockEnabled() is true, lockEnabled becomes false and the switch is set
			// checked.
			boolean lockEnabled = !this.owner.app.isLockEnabled();
			this.holder.switchView.setChecked(!lockEnabled);
			this.owner.app.setLockEnabled(lockEnabled);
			Intent intent = new Intent("LOCK_SERVICE_LOCKSTATE");
			intent.putExtra("LOCK_SERVICE_LOCKSTATE", lockEnabled);
			this.owner.activity.sendBroadcast(intent);
			break;
		case 22:
			// Reads the old value, then sets both the switch and the store to its negation, so a
			// tap always moves the two together.
			boolean soundEnabled = this.owner.app.isWarningSoundEnabled();
			this.holder.switchView.setChecked(!soundEnabled);
			this.owner.app.setWarningSoundEnabled(!soundEnabled);
			break;
        case 23:
            // The install-tip flag lives in AppPrefs rather than on the application object,
            // matching where bindSwitch reads it.
            boolean installTipEnabled = AppPrefs.isInstallTipEnabled();
            this.holder.switchView.setChecked(!installTipEnabled);
            AppPrefs.setInstallTipEnabled(!installTipEnabled);
            break;
		case 24:
			boolean leaveAmentEnabled = this.owner.app.isLeaveAmentEnabled();
			this.holder.switchView.setChecked(!leaveAmentEnabled);
			this.owner.app.setLeaveAmentEnabled(!leaveAmentEnabled);
			// The broadcast carries the new value, the same one that was just stored.
			Intent intentAmend = new Intent("LOCK_SERVICE_LEAVEAMENT");
			intentAmend.putExtra("LOCK_SERVICE_LEAVEAMENT", !leaveAmentEnabled);
			this.owner.activity.sendBroadcast(intentAmend);
			break;
		case 21:
			boolean captureEnabled = this.owner.app.isIntruderCaptureEnabled();
			this.holder.switchView.setChecked(!captureEnabled);
			this.owner.app.setIntruderCaptureEnabled(!captureEnabled);
			break;

		case 3:
			this.owner.startPasswordChange();
			break;
		case 4:
			this.owner.openSecretConfig();
			break;
		// Id 5 leads to the device-admin request through refresh().
		case 5:
			this.owner.refresh();
			break;
		case 25:
			// The leave-time dialog only opens while isLeaveAmentEnabled() is true. Otherwise the click
			// does nothing.
			if(this.owner.app.isLeaveAmentEnabled()){
				this.owner.showLeaveTimeDialog();
			}
			break;
		default:
			break;
		}

	}

}
