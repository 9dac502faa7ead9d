/*
 * Keeps the app-wide state behind the lock and vault screens in one place. onCreate sets the
 * single instance and the static context, then opens the private "app_lock" SharedPreferences file
 * that holds the lock, theme, secret-question, visitor and lockout settings. Most writes go
 * through put, which picks the typed setter from the value's boxed class and applies in the
 * background. The gesture password lives in the same file through PatternStore. The unlocked flag
 * and the chosen-app list are kept only in memory, so they start over with each process. prefs and
 * passwordStore are null until onCreate has run.
 */
package applock.theme.style;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Comparator;
import java.util.List;

import applock.theme.style.data.CommLockInfo;
import applock.theme.style.service.AppLockController;
import applock.theme.style.tabview.ThemeTable;
import applock.theme.style.ui.widget.PatternCell;
import applock.theme.style.ui.widget.PatternSerializer;
import applock.theme.vault.R;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application: settings, theme, lockout, visitor and lock-screen state, kept in one
 * SharedPreferences file so they survive restarts.
 */
public class AppLockApplication extends Application {
    /**
     * Set in onCreate, so getInstance returns null before the framework has created the
     * Application.
     */
    private static AppLockApplication instance;
    public static Context context;
    public static Comparator commLockInfoComparator = new LockInfoComparator();
    public static boolean ignorePhotoId = false;

    public boolean wifiConnected = false;
    /**
     * Held only in memory. prepareLock and onLockScreenCreate clear it, setUnlocked and
     * markUnlocked set it, and onLockScreenStop reads it to decide whether to close the check
     * screen.
     */
    private boolean unlocked = false;
    /**
     * Not persisted, so it stays null in a new process until setChosenApps is called.
     */
    private List<CommLockInfo> chosenApps;
    private PatternStore passwordStore;
    private SharedPreferences prefs;

    public static AppLockApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        prefs = getSharedPreferences("app_lock", MODE_PRIVATE);
        passwordStore = new PatternStore(prefs);
        // The vault's picture grid and preview load their images through the shared loader.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    /**
     * Dispatches on the runtime type. Boolean, Integer and Long get their typed setters, and any
     * other value is cast to String, so passing some other class throws ClassCastException.
     */
    private void put(String key, Object value) {
        SharedPreferences.Editor e = prefs.edit();
        if (value instanceof Boolean) e.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) e.putInt(key, (Integer) value);
        else if (value instanceof Long) e.putLong(key, (Long) value);
        else e.putString(key, (String) value);
        e.apply();
    }

    // Protection, settings

    public boolean isLockEnabled() { return prefs.getBoolean("lock_enabled", true); }
    public void setLockEnabled(boolean on) { put("lock_enabled", on); }
    /**
     * Maps the flag to 1 or 0; an absent key counts as 1, because isLockEnabled defaults to true.
     */
    public int getAppLockStatus() { return isLockEnabled() ? 1 : 0; }

    public boolean isLeaveAmentEnabled() { return prefs.getBoolean("leave_ament", false); }
    public void setLeaveAmentEnabled(boolean on) { put("leave_ament", on); }

    public String getLeaveTimeText() {
        // Stores and returns the wheel's displayed label rather than a number; with nothing
        // stored, the 10-second label comes back.
        return prefs.getString("leave_time", getString(R.string.pwdsetting_advance_allowleavetime_detail_10second));
    }
    public void setLeaveTimeText(String text) { put("leave_time", text); }
    /** The leave time in ms, from the label the wheel stored. */
    public long getLeaveTimeValue() {
        // Compares against the current labels. Any text that matches none of the four, including
        // the 10-second default, gives 10000 ms; the stored 1-minute label, for example, gives
        // 60000.
        String text = getLeaveTimeText();
        if (text.equals(getString(R.string.pwdsetting_advance_allowleavetime_detail_30second))) return 30000L;
        if (text.equals(getString(R.string.pwdsetting_advance_allowleavetime_detail_1minute))) return 60000L;
        if (text.equals(getString(R.string.pwdsetting_advance_allowleavetime_detail_2minute))) return 120000L;
        if (text.equals(getString(R.string.pwdsetting_advance_allowleavetime_detail_5minute))) return 300000L;
        return 10000L;
    }

    public boolean isIntruderCaptureEnabled() { return prefs.getBoolean("intruder_capture", false); }
    public void setIntruderCaptureEnabled(boolean on) { put("intruder_capture", on); }
    public boolean isWarningSoundEnabled() { return prefs.getBoolean("warning_sound", false); }
    public void setWarningSoundEnabled(boolean on) { put("warning_sound", on); }
    /**
     * A constant that no setting changes.
     */
    public long getVibrateDuration() { return 300L; }

    // Theme

    public int getThemeImageRes() { return prefs.getInt("theme_image", 0); }
    public void setThemeImageRes(int res) { put("theme_image", res); }
    /**
     * The gesture defaults are the first entries of the ThemeTable arrays, so an untouched install
     * uses the first theme.
     */
    public int getGestureBackgroundRes() { return prefs.getInt("gesture_bg", ThemeTable.backgrounds[0]); }
    public void setGestureBackgroundRes(int res) { put("gesture_bg", res); }
    public int getGestureErrorRes() { return prefs.getInt("gesture_error", ThemeTable.errorCell); }
    public void setGestureErrorRes(int res) { put("gesture_error", res); }
    public int getGestureNormalRes() { return prefs.getInt("gesture_normal", ThemeTable.normals[0]); }
    public void setGestureNormalRes(int res) { put("gesture_normal", res); }
    public int getGestureSelectedRes() { return prefs.getInt("gesture_selected", ThemeTable.selecteds[0]); }
    public void setGestureSelectedRes(int res) { put("gesture_selected", res); }
    /**
     * The getter and setter names differ: getNumberButtonBackground pairs with setNumBgRes on
     * "num_bg", and getThemeBackground pairs with setNumBgBackgroundRes on "num_bg_bg". Both
     * default to 0.
     */
    public int getNumberButtonBackground() { return prefs.getInt("num_bg", 0); }
    public void setNumBgRes(int res) { put("num_bg", res); }
    public int getThemeBackground() { return prefs.getInt("num_bg_bg", 0); }
    public void setNumBgBackgroundRes(int res) { put("num_bg_bg", res); }

    // Setup and secret question

    public void setModel(int drawableRes) { put("model", drawableRes); }
    /** A first password leaves the secret question to be set. */
    public void setPasswordCreated(boolean created) {
        // The question is flagged pending only when no answer is stored yet, so creating a
        // password again keeps an existing answer without prompting. Passing false leaves the
        // pending flag as it was.
        put("password_created", created);
        if (created && !prefs.contains("secret_answer")) setSecretConfigPending(true);
    }
    public boolean isSecretConfigPending() { return prefs.getBoolean("secret_pending", false); }
    public void setSecretConfigPending(boolean pending) { put("secret_pending", pending); }
    public void setSecretQuestion(int index) { put("secret_question", index); }
    /**
     * Stores the string exactly as passed; nothing is hashed here.
     */
    public void setSecretAnswer(String hash) { put("secret_answer", hash); }
    public int getSecretQuestion() { return prefs.getInt("secret_question", 0); }
    public String getSecretAnswer() { return prefs.getString("secret_answer", ""); }

    // Visitor mode and chosen apps

    public boolean isVisitorMode() { return prefs.getBoolean("visitor_mode", false); }
    public void setVisitorMode(boolean on) { put("visitor_mode", on); }
    public List<CommLockInfo> getChosenApps() { return chosenApps; }
    public void setChosenApps(List<CommLockInfo> apps) { chosenApps = apps; }

    // Lock screens

    public PatternStore getPasswordStore() { return passwordStore; }
    /**
     * Builds a new controller with the application context on every call, so callers share no
     * controller state.
     */
    public AppLockController getLockController() { return new AppLockController(context); }
    /** Nothing in the tree pauses locking. */
    public boolean isLockPaused() { return false; }
    /** Called before an unlock screen is shown for a locked app. */
    public void prepareLock() { unlocked = false; }
    public void setUnlocked(boolean ok) { unlocked = ok; }
    public boolean isUnlocked() { return unlocked; }
    /**
     * The package argument is not used: any package marks the whole app unlocked.
     */
    public void markUnlocked(String pkg) { unlocked = true; }

    public void onLockScreenCreate() { unlocked = false; }
    /** The check screen left without being passed over: it is closed, not left behind. */
    public void onLockScreenStop(Activity activity) {
        // Finishes only when nothing recorded an unlock between creation and stop; a screen that
        // was passed is left open for its own code to handle.
        if (!unlocked) activity.finish();
    }

    // Lockout state of the check screens

    public void saveUnlockState(boolean success, long time, int index, int seconds) {
        // One editor applies all four values together, so the stored time, index and seconds
        // always come from the same call.
        prefs.edit().putBoolean("last_success", success).putLong("last_unlock_time", time)
                .putInt("timeout_index", index).putInt("lock_seconds", seconds).apply();
    }
    /**
     * With nothing saved, the readers report a successful attempt at time 0, timeout index 0 and 0
     * seconds.
     */
    public boolean isLastUnlockSuccess() { return prefs.getBoolean("last_success", true); }
    public long getLastUnlockTime() { return prefs.getLong("last_unlock_time", 0L); }
    public int getTimeoutIndex() { return prefs.getInt("timeout_index", 0); }
    public void setTimeoutIndex(int index) { put("timeout_index", index); }
    /** The seconds left that saveUnlockState stored (PIN screens). */
    public long getLockSeconds() { return prefs.getInt("lock_seconds", 0); }
    /** The gesture lockout length, in ms. */
    public void setLockoutTime(long ms) { put("lockout_time", ms); }
    /**
     * Uses the "lockout_time" key, separate from "lock_seconds", and truncates the stored
     * milliseconds to whole seconds. For example, 45500 gives 45, and an unset key gives 0.
     */
    public long getLockoutSeconds() { return prefs.getLong("lockout_time", 0L) / 1000; }

    /** The gesture password, stored as PatternSerializer's string. */
    public static class PatternStore {
        /**
         * The application's own preferences, so the pattern sits in the same file as the other
         * settings.
         */
        private final SharedPreferences prefs;

        PatternStore(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public boolean checkPattern(List<PatternCell> pattern) {
            // Serializes the drawn cells and compares the result with the stored string. A null
            // pattern is rejected before serializing, and with nothing stored the lookup returns
            // null and equals is false, so both cases fail the check.
            return pattern != null && PatternSerializer.patternToString(pattern).equals(prefs.getString("pattern", null));
        }

        public void savePattern(List<PatternCell> pattern) {
            // Overwrites any earlier pattern using the same serializer as checkPattern, so a saved
            // pattern matches itself later.
            prefs.edit().putString("pattern", PatternSerializer.patternToString(pattern)).apply();
        }

        public boolean hasPassword() {
            // True once savePattern has run at least once, whatever pattern was saved.
            return prefs.contains("pattern");
        }
    }
}
