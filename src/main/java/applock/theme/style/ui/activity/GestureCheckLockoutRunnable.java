/*
 * Starts a lockout after too many wrong patterns. It clears and disables the pattern view, works
 * out how long to wait, and hands that duration to a one-second GestureCheckLockoutTimer, which
 * re-enables the view when it finishes.
 */
package applock.theme.style.ui.activity;

import java.util.Date;

import applock.theme.style.util.DebugLog;

class GestureCheckLockoutRunnable implements Runnable {
    GestureCheckLockoutRunnable(GestureCheckActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        DebugLog.debug("colin", "errorCounterrorCounterrorCounterrorCounterrorCounterrorCount:"
            + this.activity.timeoutIndex);
        this.activity.lockPatternView.clearPattern();
        this.activity.lockPatternView.setEnabled(false);
        long time = 0;
        if (this.activity.lockedOut) {
            // resume a lockout that was still running, counting only its remaining time
            this.activity.lockedOut = false;
            // Example: with a 30-second lockout and 12000 ms since the last unlock time, time is
            // 18000 ms. If 30 seconds have already passed, time stays 0.
            long elapsed = new Date().getTime() - this.activity.app.getLastUnlockTime();
            if (elapsed < this.activity.app.getLockoutSeconds() * 1000) {
                time = this.activity.app.getLockoutSeconds() * 1000 - elapsed;
            }
        } else {
            // A fresh lockout waits the current timeout plus one millisecond.
            time = this.activity.lockTimeouts[this.activity.timeoutIndex] + 1;
        }
        DebugLog.debug("colin", "attemptLockout deal with:" + time);
        this.activity.lockTimer = new GestureCheckLockoutTimer(this, time, 1000);
        this.activity.lockTimer.start();
    }
    final GestureCheckActivity activity;
}
