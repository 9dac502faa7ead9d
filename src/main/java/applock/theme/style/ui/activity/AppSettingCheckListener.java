/*
 * Routes each settings switch toggle, picked out by the switch's id, to the matching setting,
 * device-admin action, dialog or picker on the settings activity. Values are written through
 * activity.settings. The settings list adapter is notified after every toggle, including toggles
 * from ids that have no case.
 */
package applock.theme.style.ui.activity;

import android.content.Intent;
import android.widget.CompoundButton;

import applock.theme.style.util.DebugLog;
import applock.theme.style.ui.widget.SwitchButton;

class AppSettingCheckListener implements CompoundButton.OnCheckedChangeListener {
    AppSettingCheckListener(AppSettingActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        boolean leaveEnabled = false;
        SwitchButton sb = (SwitchButton)buttonView;
        // an unchecked switch means the option is on
        boolean enabled = !sb.isChecked();
        DebugLog.debug("colin", "switch is changed:" + sb.getId());
        switch (sb.getId()) {
            case 2:
                this.activity.settings.setLockEnabled(enabled);
                break;
            case 12:
                // Id 12 only acts when the switch state and the admin state disagree. Unchecked
                // with no active admin requests admin, and checked with an active admin removes
                // it; the other two combinations do nothing.
                if (!sb.isChecked() && !this.activity.devicePolicyManager.isAdminActive(this.activity.adminComponent)) {
                    this.activity.requestDeviceAdmin();
                } else if (sb.isChecked() && this.activity.devicePolicyManager.isAdminActive(this.activity.adminComponent)) {
                    this.activity.removeDeviceAdmin();
                }
                break;
            case 9:
                if (!sb.isChecked()) {
                    leaveEnabled = true;
                }
                // leaveEnabled ends up equal to enabled. It is saved and also broadcast, with the
                // action and the extra key both named LOCK_SERVICE_LEAVEAMENT.
                enabled = leaveEnabled;
                this.activity.settings.setLeaveAmentEnabled(enabled);
                Intent intent = new Intent("LOCK_SERVICE_LEAVEAMENT");
                intent.putExtra("LOCK_SERVICE_LEAVEAMENT", enabled);
                this.activity.sendBroadcast(intent);
                DebugLog.info("demo3", "bIsState:" + enabled + "");
                break;
            case 19:
                this.activity.settings.setWarningSoundEnabled(enabled);
                break;
            case 11:
                // Id 11 ignores the new switch state and just opens the timeout picker.
                this.activity.openTimeoutPicker();
                break;
            case 18:
                // Id 18 saves the value and then reads it back. The confirmation dialog only opens
                // when capture ended up enabled, and it receives a reference to the switch that
                // fired.
                this.activity.settings.setIntruderCaptureEnabled(enabled);
                if (this.activity.settings.isIntruderCaptureEnabled()) {
                    SwitchConfirmDialog confirmDialog = new SwitchConfirmDialog(this.activity);
                    confirmDialog.switchButton = sb;
                    confirmDialog.show();
                    break;
                }
                break;
        }
        // Runs after every case, and also for ids that match no case.
        this.activity.settingsAdapter.notifyDataSetChanged();
    }

    final AppSettingActivity activity;
}
