/*
 * Apply-button handler for Theme_final1's number-pad themes. With number lock on, it copies
 * Theme_final1's three static resource ids into the application object, relabels the button,
 * returns to Theme_activity with extra theme1="yes" and finishes. Otherwise it shows a cancelable
 * alert whose accept button leads to GestureCheckActivity and whose cancel button only closes it.
 */
package applock.theme.style;

import android.content.Intent;
import android.view.View;

import applock.theme.style.ui.activity.Theme_activity;
import applock.theme.style.util.AppPrefs;
import applock.theme.vault.R;

import com.gc.materialdesign.widgets.Dialog;

class Theme1ApplyClickListener implements View.OnClickListener {

    final Theme_final1 activity;

    Theme1ApplyClickListener(Theme_final1 themeFinal1) {
        activity = themeFinal1;
    }

    @Override
    public void onClick(View v) {
        if (AppPrefs.isNumberLock()) {
            activity.applyButton.setText("Theme Applied");
            // These static ids are set by Theme_final1.onCreate from its intent extras, so they
            // belong to the most recently opened preview.
            activity.appInstance.setThemeImageRes( Theme_final1.themeImageRes);
            activity.appInstance.setNumBgRes(Theme_final1.numBg);
            activity.appInstance.setNumBgBackgroundRes(Theme_final1.numBgBackground);
            Intent intent = new Intent(activity, Theme_activity.class);
            intent.putExtra("theme1", "yes");
            activity.startActivity(intent);
            activity.finish();
        } else {
            Dialog dialog = new Dialog(activity, "Alert",
                    "First Change your Gesture Pattern to Pin");
            dialog.setCancelable(true);
            dialog.addCancelButton(activity.getString(R.string.cancel), new ChangeGestureCancelListener(this, dialog));
            dialog.setOnAcceptButtonClickListener(new ChangeGestureConfirmListener(this, dialog));
            dialog.show();
        }


    }
}
