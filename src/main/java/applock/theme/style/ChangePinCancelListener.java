/*
 * Cancel handler for the alert ThemeFinalApplyClickListener shows while number lock is on; it only
 * closes that dialog and applies nothing.
 */
package applock.theme.style;

import android.view.View;

import com.gc.materialdesign.widgets.Dialog;

class ChangePinCancelListener implements View.OnClickListener {
    final ThemeFinalApplyClickListener parent;

    private final Dialog dialog;

    ChangePinCancelListener(ThemeFinalApplyClickListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

    }
}
