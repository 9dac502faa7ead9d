/*
 * Passes lock and unlock events for a package straight to the lock controller, which adds that
 * package to its locked apps or removes it. The activity reference is kept but not read here.
 */
package applock.theme.style.ui.activity;

import applock.theme.style.service.AppLockController;
import applock.theme.style.ui.applist.AppLockEventListener;

class ChooseAppsSelectionListener implements AppLockEventListener {
    ChooseAppsSelectionListener(final ChooseAppsActivity activity, final AppLockController controller) {
        this.activity = activity;
        this.controller = controller;
    }
    @Override
    public void onAppUnlocked(String packageName) {
        this.controller.removeLockApp(packageName);
    }
    @Override
    public void onAppLocked(String packageName) {
        this.controller.addLockApp(packageName);
    }

    final ChooseAppsActivity activity;
    private final AppLockController controller;

}
