/*
 * Keeps the choose-apps counter in step with lock events. Each lock adds one to selectedCount,
 * each unlock removes one, and the text view is rewritten with the new number.
 */
package applock.theme.style.ui.activity;

import applock.theme.style.ui.applist.AppLockEventListener;

class ChooseAppsCountUpdater implements AppLockEventListener {
    ChooseAppsCountUpdater(ChooseAppsActivity activity) {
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
