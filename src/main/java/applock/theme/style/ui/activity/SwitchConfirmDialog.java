/*
 * Alert dialog shown when intruder photos are switched on in app settings. switchButton must be
 * assigned before the dialog is shown; the positive button only dismisses, while the negative
 * button calls setChecked(true) on it.
 */
package applock.theme.style.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;

import applock.theme.style.ui.widget.SwitchButton;
import applock.theme.vault.R;

/**
 * Confirms turning intruder photos on; cancel turns the switch (and so the option) back off.
 */
class SwitchConfirmDialog extends AlertDialog implements DialogInterface.OnClickListener {
    public SwitchButton switchButton;

    SwitchConfirmDialog(AppSettingActivity activity) {
        super(activity);
        setMessage(activity.getString(R.string.appsetting_photo_confirm));
        setButton(BUTTON_POSITIVE, activity.getString(R.string.lock_ok), this);
        setButton(BUTTON_NEGATIVE, activity.getString(R.string.cancel), this);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == BUTTON_NEGATIVE) {
            switchButton.setChecked(true);
        }
    }
}
