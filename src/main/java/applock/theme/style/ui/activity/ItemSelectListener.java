/*
 * Ties app lock toggles to one TimeManagerInfo. Locking an app adds a time lock for that package
 * and item to the TimeLockStore, and unlocking deletes the entry that matches both the package and
 * the item.
 */
package applock.theme.style.ui.activity;

import applock.theme.style.data.TimeManagerInfo;
import applock.theme.style.service.TimeLockStore;
import applock.theme.style.ui.applist.AppLockEventListener;

class ItemSelectListener implements AppLockEventListener {
    final AppLockActivity activity;
    /**
     * Fixed at construction, so each listener serves a single time entry.
     */
    private final TimeManagerInfo item;
    private final TimeLockStore timeLockStore;

    ItemSelectListener(AppLockActivity activity, TimeLockStore timeLockStore, TimeManagerInfo timeManagerInfo) {
        this.activity = activity;
        this.timeLockStore = timeLockStore;
        this.item = timeManagerInfo;
    }

    @Override
    public void onAppUnlocked(String packageName) {
        this.timeLockStore.deleteByPackageAndTimeManager(packageName, this.item);
    }

    @Override
    public void onAppLocked(String packageName) {
        this.timeLockStore.addTimeLock(packageName, this.item);
    }
}
