/*
 * Begins an input lockout on NumberUnlockActivity: input is blocked, a duration in milliseconds is
 * chosen and an UnlockLockoutTimer counts it down in one-second steps.
 */
package applock.theme.style.ui.activity;

import applock.theme.style.util.DebugLog;

import java.util.Date;

class UnlockLockoutStartRunnable implements Runnable {
    final NumberUnlockActivity activity;

    UnlockLockoutStartRunnable(NumberUnlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        long attemptLockout;
        this.activity.inputLocked = true;
        if (this.activity.lockedOut) {
            // continue the remaining part of an earlier lockout
            this.activity.lockedOut = false;
            long sinceLastAttempt = new Date().getTime() - this.activity.app.getLastUnlockTime();
            // Example: lockSeconds of 60 and 45000 ms since getLastUnlockTime give 60000 - 45000 =
            // 15000 ms, while 60000 ms or more gives the timer 0.
            if (sinceLastAttempt < this.activity.app.getLockSeconds() * 1000) {
                attemptLockout = (this.activity.app.getLockSeconds() * 1000) - sinceLastAttempt;
            } else {
                attemptLockout = 0;
            }
        } else {
            // A new lockout reads the step at lockIndex, which the timer advances when it
            // finishes.
            attemptLockout = this.activity.lockDurations[this.activity.lockIndex] + 1;
        }
        DebugLog.log("debug", "attemptLockout:" + attemptLockout);
        this.activity.lockTimer = new UnlockLockoutTimer(this, attemptLockout, 1000);
        this.activity.lockTimer.start();
    }
}
