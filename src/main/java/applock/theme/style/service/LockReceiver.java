/*
 * Opens the unlock screen for the package named in the "EX_PKG_NAME" extra. This happens only when
 * locking is enabled, not paused, and the application's shared controller reports that package as
 * locked. A one-shot skip preference can swallow one launch; otherwise the number or gesture
 * unlock activity starts, chosen by the number-lock preference.
 */
package applock.theme.style.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import applock.theme.style.AppLockApplication;
import applock.theme.style.ui.activity.GestureUnlockActivity;
import applock.theme.style.ui.activity.NumberUnlockActivity;
import applock.theme.style.util.AppPrefs;

public class LockReceiver extends BroadcastReceiver {
    private AppLockApplication app = AppLockApplication.getInstance();
    /**
     * This field and the next are overwritten on each broadcast and carry nothing between calls.
     */
    private AppLockController lockStore;
    private String lockedPackage;

    @Override
    public void onReceive(Context context, Intent intent) {
        app = AppLockApplication.getInstance(); // a manifest receiver can be made before the application's onCreate
        if (app.isLockPaused() || !app.isLockEnabled()) {
            return;
        }
        lockedPackage = intent.getStringExtra("EX_PKG_NAME");
        if (!TextUtils.isEmpty(lockedPackage)) {
            // Uses the application's long-lived controller rather than building a new one per
            // broadcast.
            lockStore = app.getLockController();
            // if the application is locked
            if (lockStore.isLocked(lockedPackage)) {
                launchUnlockScreen(context, lockedPackage);
            }
        }
    }

    private void launchUnlockScreen(Context context, String packageName) {

        // The skip flag is cleared as it is consumed, so only one lock request is skipped per
        // setting.
        if (AppPrefs.isSkipNextLock()) {
            AppPrefs.setSkipNextLock(false);
            return;
        }
        Intent lockNumberIntent = null;
        Intent lockGestureIntent = null;
        // prepareLock runs before either unlock activity is started.
        AppLockApplication.getInstance().prepareLock();
        // 判断是否以数字锁的方式锁定当前界面
        if (AppPrefs.isNumberLock()) {
            lockNumberIntent = new Intent(context, NumberUnlockActivity.class);
            lockNumberIntent.putExtra("lock_package_name", packageName);
            // NEW_TASK is required because the start comes from a receiver's context.
            lockNumberIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(lockNumberIntent);
        } else {
            lockGestureIntent = new Intent(context, GestureUnlockActivity.class);
            lockGestureIntent.putExtra("lock_package_name", packageName);
            lockGestureIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(lockGestureIntent);
        }
    }


}
