/*
 * Accept handler for the alert Theme1ApplyClickListener shows when number lock is off: it closes
 * the dialog, then starts GestureCheckActivity from the parent's Theme_final1 activity with two
 * extras.
 */
package applock.theme.style;

import android.content.Intent;
import android.view.View;

import applock.theme.style.ui.activity.GestureCheckActivity;

import com.gc.materialdesign.widgets.Dialog;

class ChangeGestureConfirmListener implements View.OnClickListener {
    final Theme1ApplyClickListener parent;

    private final Dialog dialog;

    ChangeGestureConfirmListener(Theme1ApplyClickListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The intent is built on the application context but started from the activity, so no
        // new-task flag is needed.
        Intent intent = new Intent(parent.activity.getApplicationContext(), GestureCheckActivity.class);
        intent.putExtra("change_password", true);
        intent.putExtra("itsme", "yes");
        parent.activity.startActivity(intent);

    }
}
