/*
 * Runs the lockout after too many wrong patterns as an Android CountDownTimer. The constructor
 * blanks and disables GestureCheckActivity's pattern grid, and each tick rewrites the activity's
 * status text. The finish resets the activity's lockout fields, saves the unlock state through
 * AppLockApplication and re-enables the grid. Nothing counts down until the caller invokes
 * start().
 */
package applock.theme.style.ui.activity;

import android.os.CountDownTimer;

import applock.theme.style.AppLockApplication;
import applock.theme.vault.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The lockout countdown of GestureCheckActivity: the grid takes no pattern while it runs, the
 * status text shows the time left, and the end accepts patterns again.
 */
class WrongPasswordUtils extends CountDownTimer {
    private final AppLockApplication app;
    private final GestureCheckActivity activity;

    WrongPasswordUtils(AppLockApplication app, GestureCheckActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.app = app;
        this.activity = activity;
        // The grid is cleared and disabled as soon as the timer is built, so input stops even
        // before the first tick.
        activity.lockPatternView.clearPattern();
        activity.lockPatternView.setEnabled(false);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // millisUntilFinished is formatted as a Date in minutes and seconds, so 75000 ms left
        // shows as 1:15.
        activity.statusText.setText(activity.getString(R.string.password_retry_in) + new SimpleDateFormat("m:ss").format(new Date(millisUntilFinished)));
    }

    @Override
    public void onFinish() {
        activity.lockedOut = false;
        activity.attempts = 0;
        activity.passwordCorrect = true;
        // Stores the current time with the reset state; timeoutIndex and errorCount are passed on
        // unchanged from the activity.
        app.saveUnlockState(true, new Date().getTime(), activity.timeoutIndex, activity.errorCount);
        activity.lockPatternView.setEnabled(true);
        activity.statusText.setText(R.string.password_gestrue_tips);
    }
}
