/*
 * Handles the first-run choice of gesture lock: sets the app's model to the gesture pattern
 * drawable, opens GestureCheckActivity, finishes the step screen and records in AppPrefs that the
 * first run is over.
 */
package applock.theme.style.ui.activity;

import android.content.Intent;
import android.view.View;

import applock.theme.style.util.AppPrefs;
import applock.theme.vault.R;

class StepGestureClickListener implements View.OnClickListener {
    final StepActivity activity;

    StepGestureClickListener(StepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.application.setModel(R.drawable.gesture_pattern_model);
        this.activity.startActivity(new Intent(this.activity.activity, GestureCheckActivity.class));
        this.activity.finish();
        AppPrefs.setFirstRun(false);
    }
}
