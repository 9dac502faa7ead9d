/*
 * Exit button on a SplashActivity dialog, the same in effect as the cancel one: the activity
 * finishes and the dialog is dismissed.
 */
package applock.theme.style.ui.activity;

import android.app.Dialog;
import android.view.View;

class SplashExitListener implements View.OnClickListener {
    final SplashActivity activity;
    private final Dialog dialog;

    SplashExitListener(SplashActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
        this.dialog.dismiss();
    }
}
