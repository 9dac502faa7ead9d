package applock.theme.style.ui.activity;

import android.content.Intent;
import android.widget.CompoundButton;

import applock.theme.style.util.DebugLog;
import applock.theme.style.ui.widget.SwitchButton;

/**
 * One listener serves all settings switches and dispatches on the switch id. The adapter is
 * refreshed after every change.
 */
class AppSettingCheckListener implements CompoundButton.OnCheckedChangeListener {
    AppSettingCheckListener(AppSettingActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onCheckedChanged(CompoundButton act, boolean bl) {
        boolean bl2 = false;
        SwitchButton sb = (SwitchButton)act;
        // an unchecked switch means the option is on
        boolean bl3 = !sb.isChecked();
        DebugLog.debug("colin", "switch is changed:" + sb.getId());
        switch (sb.getId()) {
            case 2:
                this.activity.settings.setLockEnabled(bl3);
                break;
            case 12:
                // Device admin is requested only when turning the option on while admin is
                // inactive. It is removed only when turning off while admin is active. Any other
                // combination does nothing.
                if (!sb.isChecked() && !this.activity.devicePolicyManager.isAdminActive(this.activity.adminComponent)) {
                    this.activity.requestDeviceAdmin();
                } else if (sb.isChecked() && this.activity.devicePolicyManager.isAdminActive(this.activity.adminComponent)) {
                    this.activity.removeDeviceAdmin();
                }
                break;
            case 9:
                if (!sb.isChecked()) {
                    bl2 = true;
                }
                // bl2 ends up equal to bl3. That value is saved and also broadcast, with the
                // action and the extra key both named LOCK_SERVICE_LEAVEAMENT.
                bl3 = bl2;
                this.activity.settings.setLeaveAmentEnabled(bl3);
                Intent itsIntent = new Intent("LOCK_SERVICE_LEAVEAMENT");
                itsIntent.putExtra("LOCK_SERVICE_LEAVEAMENT", bl3);
                this.activity.sendBroadcast(itsIntent);
                DebugLog.info("demo3", "bIsState:" + bl3 + "");
                break;
            case 19:
                this.activity.settings.setWarningSoundEnabled(bl3);
                break;
            case 11:
                // Opens the timeout picker whichever way the switch moved.
                this.activity.openTimeoutPicker();
                break;
            case 18:
                this.activity.settings.setIntruderCaptureEnabled(bl3);
                // Only when photo taking has just become on is a confirmation dialog shown. The
                // dialog is handed the switch so it can act on it.
                if (this.activity.settings.isIntruderCaptureEnabled()) {
                    SwitchConfirmDialog patternVisiblePwd = new SwitchConfirmDialog(this.activity);
                    patternVisiblePwd.switchButton = sb;
                    patternVisiblePwd.show();
                    break;
                }
                break;
        }
        this.activity.settingsAdapter.notifyDataSetChanged();
    }

    final AppSettingActivity activity;
}
