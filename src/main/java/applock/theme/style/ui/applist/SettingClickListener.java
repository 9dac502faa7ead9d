package applock.theme.style.ui.applist;

import android.content.Intent;
import android.view.View;

import applock.theme.style.model.SettingItem;
import applock.theme.style.util.AppPrefs;

/**
 * Each switch handler updates the switch first, then persists the new value. Ids 1 and 24 also
 * broadcast it to the lock service.
 */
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
			// This is the new state. The switch shows its inverse, matching bindSwitch.
			boolean lockEnabled = !this.owner.app.isLockEnabled();
			this.holder.switchView.setChecked(!lockEnabled);
			this.owner.app.setLockEnabled(lockEnabled);
			Intent intent = new Intent("LOCK_SERVICE_LOCKSTATE");
			intent.putExtra("LOCK_SERVICE_LOCKSTATE", lockEnabled);
			this.owner.activity.sendBroadcast(intent);
			break;
		case 22:
			boolean is22 = this.owner.app.isWarningSoundEnabled();
			this.holder.switchView.setChecked(!is22);
			this.owner.app.setWarningSoundEnabled(!is22);
			break;
        case 23:
            boolean is23 = AppPrefs.isInstallTipEnabled();
            this.holder.switchView.setChecked(!is23);
            AppPrefs.setInstallTipEnabled(!is23);
            break;
		case 24:
			boolean is24 = this.owner.app.isLeaveAmentEnabled();
			this.holder.switchView.setChecked(!is24);
			this.owner.app.setLeaveAmentEnabled(!is24);
			Intent intentAmend = new Intent("LOCK_SERVICE_LEAVEAMENT");
			intentAmend.putExtra("LOCK_SERVICE_LEAVEAMENT", !is24);
			this.owner.activity.sendBroadcast(intentAmend);
			break;
		case 21:
			boolean is21 = this.owner.app.isIntruderCaptureEnabled();
			this.holder.switchView.setChecked(!is21);
			this.owner.app.setIntruderCaptureEnabled(!is21);
			break;

		case 3:
			this.owner.startPasswordChange();
			break;
		case 4:
			this.owner.openSecretConfig();
			break;
		case 5:
			this.owner.refresh();
			break;
		case 25:
			// The leave-time dialog only opens while leaveTimeEnabled is set. Otherwise the click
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
