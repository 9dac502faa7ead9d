/*
 * Cancel handler for the alert Theme1ApplyClickListener shows when number lock is off; it only
 * closes that dialog and applies no theme.
 */
package applock.theme.style;

import android.view.View;

import com.gc.materialdesign.widgets.Dialog;

class ChangeGestureCancelListener implements View.OnClickListener {

    final Theme1ApplyClickListener parent;
    private final Dialog dialog;

    ChangeGestureCancelListener(Theme1ApplyClickListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

    }
}
