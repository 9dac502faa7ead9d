/*
 * Tracks visitor apps as the user picks them. Each lock event adds the package to the visitor
 * manager and raises the counter; each unlock removes the package and lowers the counter. The text
 * view always shows the current count.
 */
package applock.theme.style.ui.activity;

import applock.theme.style.AppLockApplication;
import applock.theme.style.service.VisitorManager;
import applock.theme.style.ui.applist.AppLockEventListener;

class ChooseAppsServiceCounterListener implements AppLockEventListener {
    ChooseAppsServiceCounterListener(final ChooseAppsActivity activity, final VisitorManager visitorManager) {
        this.activity = activity;
        this.visitorManager = visitorManager;
    }
    @Override
    public void onAppUnlocked(String packageName) {
        // The manager is updated before the count, so the package leaves the visitor list whether
        // or not visitor mode is then switched off.
        this.visitorManager.removeVisitor(packageName);
        this.activity.selectedCount--;
        this.activity.countText.setText(String.valueOf(this.activity.selectedCount));
        // with no app left selected the visitor mode is switched off
        if (this.activity.selectedCount < 1 && AppLockApplication.getInstance().isVisitorMode()) {
            AppLockApplication.getInstance().setVisitorMode(false);
        }
    }
    @Override
    public void onAppLocked(String packageName) {
        this.visitorManager.addVisitor(packageName);
        this.activity.selectedCount++;
        this.activity.countText.setText(String.valueOf(this.activity.selectedCount));
    }

    final ChooseAppsActivity activity;
    private final VisitorManager visitorManager;

}
