/*
 * Closes the leave-time dialog from its close icon, then tells the settings list to rebind so the
 * leave-time row shows the newly chosen text.
 */
package applock.theme.style.ui.applist;

import android.app.AlertDialog;
import android.view.View;

class DialogCloseListener implements View.OnClickListener {
    final SettingsAdapter owner;

    private final AlertDialog dialog;

    DialogCloseListener(SettingsAdapter owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        this.owner.notifyDataSetChanged();
    }
}
