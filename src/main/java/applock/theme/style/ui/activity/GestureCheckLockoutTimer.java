/*
 * Counts down a pattern lockout once per second, showing the seconds left in the status text. When
 * it finishes, it re-enables the pattern view, resets the attempt count and moves on to the next
 * lockout timeout.
 */
package applock.theme.style.ui.activity;

import android.graphics.Color;
import android.os.CountDownTimer;

import applock.theme.vault.R;

class GestureCheckLockoutTimer extends CountDownTimer {
    GestureCheckLockoutTimer(GestureCheckLockoutRunnable owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }
    @Override
    public void onFinish() {
        this.owner.activity.lockPatternView.setEnabled(true);
        this.owner.activity.attempts = 0;
        // The index steps from 0 to 4 and then wraps back to 0, so repeated lockouts cycle through
        // indexes 0 to 4 of lockTimeouts.
        this.owner.activity.timeoutIndex = this.owner.activity.timeoutIndex + 1;
        if (this.owner.activity.timeoutIndex > 4) {
            this.owner.activity.timeoutIndex = 0;
        }
    }
    @Override
    public void onTick(long millisUntilFinished) {
        // One second is subtracted, so with 5400 ms left the text reads 4. At zero or below, the
        // default hint is shown in white.
        int secondsLeft = (int) (millisUntilFinished / 1000) - 1;
        this.owner.activity.errorCount = secondsLeft;
        if (secondsLeft > 0) {
            String msg = String.format(this.owner.activity.getResources().getString(R.string.password_time), secondsLeft);
            this.owner.activity.statusText.setText(msg);
        } else {
            this.owner.activity.statusText.setText(R.string.password_gestrue_tips);
            this.owner.activity.statusText.setTextColor(Color.WHITE);
        }
    }
    final GestureCheckLockoutRunnable owner;
}
