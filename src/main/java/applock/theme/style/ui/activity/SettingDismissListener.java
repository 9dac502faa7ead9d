/*
 * Button handler that just dismisses the dialog it was built with and leaves SettingActivity
 * unchanged.
 */
package applock.theme.style.ui.activity;

import android.app.Dialog;
import android.view.View;

class SettingDismissListener implements View.OnClickListener {
    final SettingActivity activity;
    private final Dialog dialog;

    SettingDismissListener(SettingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
