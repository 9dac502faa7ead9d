/*
 * Dialog button handler on NumberCheckActivity that opens GestureCreateActivity with change_flag
 * set, then finishes the check screen and closes the dialog.
 */
package applock.theme.style.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class ChangeGestureClickListener implements View.OnClickListener {
    final NumberCheckActivity activity;
    private final Dialog dialog;

    ChangeGestureClickListener(NumberCheckActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, GestureCreateActivity.class);
        // Always true here, whereas the number variant forwards the activity's changePassword
        // value.
        intent.putExtra("change_flag", true);
        this.activity.startActivity(intent);
        this.activity.finish();
        this.dialog.dismiss();
    }
}
