/*
 * Dialog button handler on NumberCheckActivity that opens NumberCreateActivity, then finishes the
 * check screen and closes the dialog.
 */
package applock.theme.style.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class ChangeNumberClickListener implements View.OnClickListener {
    final NumberCheckActivity activity;
    private final Dialog dialog;

    ChangeNumberClickListener(NumberCheckActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, NumberCreateActivity.class);
        // change_flag takes the activity's changePassword value rather than a fixed true, so it
        // depends on the check screen's state at click time.
        intent.putExtra("change_flag", this.activity.changePassword);
        this.activity.startActivity(intent);
        this.activity.finish();
        this.dialog.dismiss();
    }
}
