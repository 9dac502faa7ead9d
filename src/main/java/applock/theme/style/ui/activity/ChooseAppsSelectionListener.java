package applock.theme.style.ui.activity;

import applock.theme.style.service.AppLockController;
import applock.theme.style.ui.applist.AppLockEventListener;

/**
 * Each added or removed package name is passed straight to the lock controller. The visible count
 * is not touched here.
 */
class ChooseAppsSelectionListener implements AppLockEventListener {
    ChooseAppsSelectionListener(final ChooseAppsActivity activity, final AppLockController service) {
        this.activity = activity;
        this.service = service;
    }
    @Override
    public void onAppUnlocked(String str) {
        this.service.removeLockApp(str);
    }
    @Override
    public void onAppLocked(String str) {
        this.service.addLockApp(str);
    }

    final ChooseAppsActivity activity;
    private final AppLockController service;

}
