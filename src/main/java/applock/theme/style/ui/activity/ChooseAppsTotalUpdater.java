package applock.theme.style.ui.activity;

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
    public void onAppUnlocked(String packageName) {
        this.activity.selectedCount--;
        this.activity.countText.setText(this.activity.selectedCount + "");
    }
    @Override
    public void onAppLocked(String packageName) {
        this.activity.selectedCount++;
        this.activity.countText.setText(this.activity.selectedCount + "");
    }

    final ChooseAppsActivity activity;
}
