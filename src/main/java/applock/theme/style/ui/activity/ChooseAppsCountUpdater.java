package applock.theme.style.ui.activity;

import android.widget.TextView;

import applock.theme.style.ui.applist.AppLockEventListener;

/**
 * Keeps selectedCount and countText in step with selections. Each event moves the count by exactly
 * one with no bounds check, and the text shows the new value.
 */
class ChooseAppsCountUpdater implements AppLockEventListener {
    ChooseAppsCountUpdater(ChooseAppsActivity activity) {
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
