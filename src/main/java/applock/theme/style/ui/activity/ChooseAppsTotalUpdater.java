package applock.theme.style.ui.activity;

import android.widget.TextView;

import applock.theme.style.ui.applist.AppLockEventListener;

/**
 * Does the same as ChooseAppsCountUpdater. Each event moves selectedCount by one with no bounds
 * check, and countText shows the new value.
 */
class ChooseAppsTotalUpdater implements AppLockEventListener {
    ChooseAppsTotalUpdater(ChooseAppsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onAppUnlocked(String str) {
        TextView textView = this.activity.countText;
        ChooseAppsActivity chooseAppsActivity = this.activity;
        int i = chooseAppsActivity.selectedCount - 1;
        chooseAppsActivity.selectedCount = i;
        textView.setText(i + "");
    }
    @Override
    public void onAppLocked(String str) {
        TextView textView = this.activity.countText;
        ChooseAppsActivity chooseAppsActivity = this.activity;
        int i = chooseAppsActivity.selectedCount + 1;
        chooseAppsActivity.selectedCount = i;
        textView.setText(i + "");
    }

    final ChooseAppsActivity activity;
}
