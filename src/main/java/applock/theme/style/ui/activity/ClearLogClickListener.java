/*
 * Asks for confirmation before the private log is wiped. It shows a SnackBar with the
 * clear_all_log text and an OK button, and that button's ClearLogConfirmListener does the
 * deletion.
 */
package applock.theme.style.ui.activity;

import android.view.View;

import applock.theme.vault.R;

import com.gc.materialdesign.widgets.SnackBar;

class ClearLogClickListener implements View.OnClickListener {
    final LookMyPrivateActivity activity;

    ClearLogClickListener(LookMyPrivateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SnackBar snackBar = new SnackBar(this.activity, this.activity.getString(R.string.clear_all_log), this.activity.getString(R.string.lock_ok), new ClearLogConfirmListener(this));
        // The bar stays up for 1500 ms, and if it closes without a tap nothing is deleted.
        snackBar.setDismissTimer(1500);
        snackBar.show();
    }
}
