/*
 * Apply-button handler for Theme_final's gesture themes, with its branches the reverse of
 * Theme1ApplyClickListener. With number lock on, it shows a cancelable alert whose accept button
 * opens NumberCheckActivity. Otherwise it stores the theme image and the gesture background,
 * error, normal and selected resource ids, read from Theme_final's static fields, in the
 * application object. It then marks the button as applied, returns to Theme_activity and finishes.
 */
package applock.theme.style;

import android.content.Intent;
import android.view.View;

import applock.theme.style.ui.activity.Theme_activity;
import applock.theme.style.util.AppPrefs;
import applock.theme.vault.R;

import com.gc.materialdesign.widgets.Dialog;

class ThemeFinalApplyClickListener implements View.OnClickListener {
    final Theme_final activity;

    ThemeFinalApplyClickListener(Theme_final themeFinal) {
        activity = themeFinal;
    }

    @Override
    public void onClick(View v) {

        if (AppPrefs.isNumberLock()) {
            Dialog dialog = new Dialog(activity, "Alert",
                    "First Change your Pin to Gesture Pattern");
            dialog.setCancelable(true);
            dialog.addCancelButton(activity.getString(R.string.cancel), new ChangePinCancelListener(this, dialog));
            dialog.setOnAcceptButtonClickListener(new ChangePinConfirmListener(this, dialog));
            dialog.show();
        } else {
            activity.app.setThemeImageRes(Theme_final.imgRes);
            activity.app.setGestureBackgroundRes(Theme_final.gestureBgRes);
            activity.app.setGestureErrorRes(Theme_final.errorRes);
            activity.app.setGestureNormalRes(Theme_final.normalRes);
            activity.app.setGestureSelectedRes(Theme_final.selectedRes);
            activity.themeButton.setText("Theme Applied");
            // Unlike the number-pad handler, this intent carries no theme1 extra.
            activity.startActivity(new Intent(activity, Theme_activity.class));
            activity.finish();
        }
    }
}
