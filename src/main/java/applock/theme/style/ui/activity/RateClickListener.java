/*
 * Handles the rate button in the settings rate dialog.
 */
package applock.theme.style.ui.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The rate dialog's rate button: opens the store page (the web page without a store app), then
 * closes the dialog.
 */
class RateClickListener implements View.OnClickListener {
    final SettingActivity activity;
    private final Dialog dialog;

    RateClickListener(SettingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String appPackageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }
        dialog.dismiss();
    }
}
