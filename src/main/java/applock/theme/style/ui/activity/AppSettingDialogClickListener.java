/*
 * On any click, closes the dialog it was built with, then posts message 100 to the settings
 * handler so the settings list is redrawn.
 */
package applock.theme.style.ui.activity;

import android.app.AlertDialog;
import android.os.Message;
import android.view.View;

class AppSettingDialogClickListener implements View.OnClickListener {
    AppSettingDialogClickListener(AppSettingActivity activity, AlertDialog dialog) {
        this.dialog = dialog;
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        Message msg = new Message();
        msg.what = 100;
        activity.handler.sendMessage(msg);
    }

    final AppSettingActivity activity;
    private final AlertDialog dialog;

}
