/*
 * Callback pair keyed by package name, fired by the grid and list adapters when a lock flag flips.
 */
package applock.theme.style.ui.applist;

/**
 * Told when an app joins or leaves a lock set (the app lock, a time or Wi-Fi lock, visitor mode).
 */
public interface AppLockEventListener {
    void onAppLocked(String packageName);

    void onAppUnlocked(String packageName);
}
