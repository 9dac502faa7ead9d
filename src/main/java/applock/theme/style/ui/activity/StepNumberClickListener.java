/*
 * Handles the first-run choice of number lock: sets the app's model to norm_model, opens
 * NumberCreateActivity with change_flag false, finishes the step screen and marks the first run as
 * done in AppPrefs.
 */
package applock.theme.style.ui.activity;

import android.content.Intent;
import android.view.View;

import applock.theme.style.util.AppPrefs;
import applock.theme.vault.R;

class StepNumberClickListener implements View.OnClickListener {
    final StepActivity activity;

    StepNumberClickListener(StepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.application.setModel(R.drawable.norm_model);
        Intent intent = new Intent(this.activity.activity, NumberCreateActivity.class);
        intent.putExtra("change_flag", false);
        this.activity.startActivity(intent);
        this.activity.finish();
        AppPrefs.setFirstRun(false);
    }
}
