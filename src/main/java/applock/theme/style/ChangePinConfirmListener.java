/*
 * Accept handler for that same alert: it dismisses the dialog and opens NumberCheckActivity from
 * the parent's Theme_final activity, passing change_password and itsme extras.
 */
package applock.theme.style;

import android.content.Intent;
import android.view.View;

import applock.theme.style.ui.activity.NumberCheckActivity;

import com.gc.materialdesign.widgets.Dialog;

class ChangePinConfirmListener implements View.OnClickListener {

    final ThemeFinalApplyClickListener parent;
    private final Dialog dialog;

    ChangePinConfirmListener(ThemeFinalApplyClickListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only the dialog is closed; the theme activity is not finished here, so it stays on the
        // back stack under the check screen.
        dialog.dismiss();
        Intent intent = new Intent(parent.activity.getApplicationContext(), NumberCheckActivity.class);
        intent.putExtra("change_password", true);
        intent.putExtra("itsme", "yes");
        parent.activity.startActivity(intent);

    }
}
