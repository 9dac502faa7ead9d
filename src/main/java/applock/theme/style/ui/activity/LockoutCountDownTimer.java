/*
 * Counts down a lockout on the unlock screen and shows the seconds left. When the count ends, it
 * re-enables the pattern view, resets attempts and moves to the next timeout.
 */
package applock.theme.style.ui.activity;

import android.graphics.Color;
import android.os.CountDownTimer;

import applock.theme.style.util.DebugLog;
import applock.theme.vault.R;

class LockoutCountDownTimer extends CountDownTimer {
	final LockoutRunnable owner;

	LockoutCountDownTimer(LockoutRunnable owner, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.owner = owner;
	}

	@Override
	public void onFinish() {
		owner.activity.lockPatternView.setEnabled(true);
		owner.activity.attempts = 0;
		// timeoutIndex runs from 0 to 4 and wraps back to 0 after the fifth lockout, so
		// lockTimeouts needs at least five entries.
		owner.activity.timeoutIndex = owner.activity.timeoutIndex + 1;
		if (owner.activity.timeoutIndex > 4) {
			owner.activity.timeoutIndex = 0;
		}
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// One is subtracted from the whole seconds, so with 30001 ms left the label shows 29. A
		// result of zero or less shows the gesture tip in white instead.
		int seconds = (int) (millisUntilFinished / 1000) - 1;
		owner.activity.remainingSeconds = seconds;
		DebugLog.log("jdoe","and also:"+owner.activity.remainingSeconds);

		if (seconds > 0) {
			String text = String.format(owner.activity.getResources().getString(R.string.password_time), seconds);
			owner.activity.statusText.setText(text);
		} else {
			owner.activity.statusText.setText(R.string.password_gestrue_tips);
			owner.activity.statusText.setTextColor(Color.WHITE);
		}
	}
}
