/*
 * Dialog button on SecretCheckActivity that opens NumberCreateActivity with change_flag set and
 * marks changeConfirmed on the activity. It then shows the success toast, dismisses the dialog and
 * finishes the activity.
 */
package applock.theme.style.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import applock.theme.style.util.ToastUtils;
import applock.theme.vault.R;

class SecretNumberClickListener implements View.OnClickListener {
    final SecretCheckActivity activity;
    private final Dialog dialog;

    SecretNumberClickListener(SecretCheckActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, NumberCreateActivity.class);
        // Unlike ChangeNumberClickListener, this always passes true rather than the activity's
        // state.
        intent.putExtra("change_flag", true);
        this.activity.startActivity(intent);
        this.activity.changeConfirmed = true;
        ToastUtils.show(R.string.lock_check_toast_success);
        this.dialog.dismiss();
        this.activity.finish();
    }
}
