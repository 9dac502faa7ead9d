/*
 * Dialog button on LockMainActivity that opens the accessibility settings through the activity and
 * then dismisses the dialog.
 */
package applock.theme.style.ui.activity;

import android.app.Dialog;
import android.view.View;

class ConfirmDismissListener implements View.OnClickListener {
    final LockMainActivity activity;
    private final Dialog dialog;

    ConfirmDismissListener(LockMainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.activity.openAccessibilitySettings();
        this.dialog.dismiss();
    }
}
