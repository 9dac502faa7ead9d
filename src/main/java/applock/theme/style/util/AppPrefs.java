/*
 * Static getters and setters over one private preferences file named "app_prefs", opened through
 * AppLockApplication.context, which must already be set when any of them runs. Each flag has a
 * fixed key and a default that is returned while nothing is stored. A fresh install therefore
 * reads first run, user help and the install tip as on, and every other flag as off. Writes go
 * through apply(), which updates the in-memory values at once and saves to disk in the background,
 * so a get right after a set already sees the new value.
 */
package applock.theme.style.util;

import android.content.Context;
import android.content.SharedPreferences;

import applock.theme.style.AppLockApplication;

/**
 * Static flags kept in the app's preferences.
 */
public class AppPrefs {
    /**
     * Fetched on every call; the platform keeps one instance per file name, so repeated calls
     * share the same data.
     */
    private static SharedPreferences prefs() {
        return AppLockApplication.context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    private static boolean get(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    private static void put(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /** True while the lock type is the PIN, set by the screen that created the password last. */
    public static boolean isNumberLock() { return get("number_lock", false); }
    public static void setNumberLock(boolean number) { put("number_lock", number); }

    /** The PIN, as its PasswordHasher hash. */
    public static String getPassword() { return prefs().getString("password", ""); }
    public static void setPassword(String hash) { prefs().edit().putString("password", hash).apply(); }

    /**
     * Defaults to true, so only an explicit setFirstRun(false) ends the first-run state.
     */
    public static boolean isFirstRun() { return get("first_run", true); }
    public static void setFirstRun(boolean first) { put("first_run", first); }

    /** Leave visitor mode on the next unlock. */
    public static boolean isUserCheckEnabled() { return get("user_check", false); }
    public static void setUserCheckEnabled(boolean on) { put("user_check", on); }

    public static boolean isLockServiceStarted() { return get("lock_service_started", false); }
    public static void setLockServiceStarted(boolean started) { put("lock_service_started", started); }

    public static void setPasswordSetupNeeded(boolean needed) { put("password_setup_needed", needed); }

    public static boolean shouldShowUserHelp() { return get("show_user_help", true); }
    public static void setShowUserHelp(boolean show) { put("show_user_help", show); }

    /** A one-shot skip of the next lock request. */
    public static boolean isSkipNextLock() { return get("skip_next_lock", false); }
    /**
     * Stays set until setSkipNextLock(false) is written; reading it clears nothing.
     */
    public static void setSkipNextLock(boolean skip) { put("skip_next_lock", skip); }

    /** Offer to lock newly installed apps. */
    public static boolean isInstallTipEnabled() { return get("install_tip", true); }
    public static void setInstallTipEnabled(boolean on) { put("install_tip", on); }
}
