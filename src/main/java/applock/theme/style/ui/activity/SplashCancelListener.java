/*
 * Cancel button on a SplashActivity dialog: it finishes the activity and then dismisses the
 * dialog, so cancelling closes the splash screen.
 */
package applock.theme.style.ui.activity;

import android.app.Dialog;
import android.view.View;

class SplashCancelListener implements View.OnClickListener {
    final SplashActivity activity;
    private final Dialog dialog;

    SplashCancelListener(SplashActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
        this.dialog.dismiss();
    }
}
