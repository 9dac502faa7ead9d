/*
 * Runs a lockout countdown on NumberUnlockActivity, writing the seconds left into messageText on
 * each tick. Finishing clears the PIN dots, unblocks input, zeroes failCount and moves lockIndex
 * to the next step.
 */
package applock.theme.style.ui.activity;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.ImageView;

import applock.theme.vault.R;

class UnlockLockoutTimer extends CountDownTimer {
    final UnlockLockoutStartRunnable starter;

    UnlockLockoutTimer(UnlockLockoutStartRunnable starter, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.starter = starter;
    }

    @Override
    public void onFinish() {
        for (ImageView image : this.starter.activity.pointViews) {
            image.setImageResource(R.drawable.num_point);
        }
        this.starter.activity.inputLocked = false;
        this.starter.activity.failCount = 0;
        this.starter.activity.lockIndex++;
        // Wraps after 4, so lockIndex stays within 0 to 4 once the timer has advanced it.
        if (this.starter.activity.lockIndex > 4) {
            this.starter.activity.lockIndex = 0;
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Whole seconds minus one: 7300 ms left gives 6, and below 2000 ms the result is 0 or
        // less.
        this.starter.activity.secondsLeft = ((int) (millisUntilFinished / 1000)) - 1;
        if (this.starter.activity.secondsLeft > 0) {
            this.starter.activity.messageText.setText(String.format(this.starter.activity.getResources().getString(R.string.password_time), this.starter.activity.secondsLeft));
            return;
        }
        // Unlike LockoutTimer, this restored prompt is followed by the value of attemptsLeft.
        this.starter.activity.messageText.setText(this.starter.activity.getString(R.string.num_create_text_01) + this.starter.activity.attemptsLeft);
        this.starter.activity.messageText.setTextColor(Color.WHITE);
    }
}
