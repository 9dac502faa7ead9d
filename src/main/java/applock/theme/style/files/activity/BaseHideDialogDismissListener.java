/*
 * Click handler that keeps a dialog from construction and dismisses it on every click. The stored
 * hide activity is left untouched.
 */
package applock.theme.style.files.activity;

import android.view.View;

import com.gc.materialdesign.widgets.Dialog;

class BaseHideDialogDismissListener implements View.OnClickListener {

    final BaseHideActivity activity;
    private final Dialog dialog;

    BaseHideDialogDismissListener(BaseHideActivity baseHideActivity, Dialog dialog) {
        activity = baseHideActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
