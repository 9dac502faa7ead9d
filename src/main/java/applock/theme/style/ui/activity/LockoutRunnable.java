/*
 * Starts a lockout by clearing and disabling the pattern view, working out how long it lasts, and
 * running a LockoutCountDownTimer that re-enables the view when it ends.
 */
package applock.theme.style.ui.activity;

import applock.theme.style.util.DebugLog;

import java.util.Date;

class LockoutRunnable implements Runnable {
	final GestureUnlockActivity activity;
	
	LockoutRunnable(GestureUnlockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.lockPatternView.clearPattern();
		activity.lockPatternView.setEnabled(false);
		long deadline = 0;
		// Either resume the remaining part of a stored lockout or start a new one
		if (activity.lockedOut) {
			activity.lockedOut = false;
			long currentTime = new Date().getTime();
			// For example, with a 30 s lockout and 12,000 ms since the stored time, 18,000 ms
			// remain. If 30,000 ms or more have passed, deadline stays 0.
			long elapsedMillis = currentTime - activity.lockConfig.getLastUnlockTime();
			if(elapsedMillis < activity.lockConfig.getLockoutSeconds()*1000){
				deadline = activity.lockConfig.getLockoutSeconds()*1000 - elapsedMillis;
			}
		} else {
			deadline = activity.lockTimeouts[activity.timeoutIndex] + 1;
		}
		DebugLog.log("jdoe","attemptLockout deal with:"+deadline);

		// The timer keeps this runnable as its owner to reach the activity, and is kept on the
		// activity as lockTimer.
		activity.lockTimer = new LockoutCountDownTimer(this,deadline, 1000);
		activity.lockTimer.start();
	}
}
