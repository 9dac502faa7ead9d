/*
 * Posts message 100 to the settings handler whenever the dialog is dismissed, by any means, so the
 * settings list is refreshed afterwards.
 */
package applock.theme.style.ui.activity;

import android.content.DialogInterface;
import android.os.Message;

class AppSettingDismissListener implements DialogInterface.OnDismissListener {
    AppSettingDismissListener(AppSettingActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        Message msg = new Message();
        msg.what = 100;
        activity.handler.sendMessage(msg);
    }

    final AppSettingActivity activity;
}
