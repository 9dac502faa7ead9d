/*
 * Rebinds the settings list whenever the leave-time dialog is dismissed by any route, so the
 * leave-time row's detail text matches the saved choice.
 */
package applock.theme.style.ui.applist;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    final SettingsAdapter owner;

    DialogDismissListener(SettingsAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.owner.notifyDataSetChanged();
    }
}
