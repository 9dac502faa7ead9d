/*
 * Checks each pattern drawn on the unlock screen against the stored password. A match marks the
 * package unlocked, broadcasts the unlock time and closes the screen. A mismatch counts attempts,
 * records an intrusion entry once attempts reach three, and at five hands over to lockoutRunnable
 * instead of the usual delayed clear. The counters live on the activity and are shared with
 * LockoutRunnable and LockoutCountDownTimer, which reset attempts when a lockout ends.
 */
package applock.theme.style.ui.activity;

import android.content.Intent;
import android.util.Log;

import applock.theme.style.AppLockApplication;
import applock.theme.style.util.DebugLog;
import applock.theme.style.util.ToastUtils;
import applock.theme.style.data.LookMyPrivate;
import applock.theme.style.ui.widget.DisplayMode;
import applock.theme.style.ui.widget.GestureListener;
import applock.theme.style.ui.widget.PatternCell;
import applock.theme.vault.R;

import java.util.Date;
import java.util.List;

class GestureUnlockPatternListener implements GestureListener {
	final GestureUnlockActivity activity;

	GestureUnlockPatternListener(GestureUnlockActivity activity) {
		this.activity = activity;
	}

	private void clearPatternState() {
	}

	@Override
	public void onPatternStart() {
		// Cancels a pending clear, so a new drawing started within a second of a wrong pattern is
		// not wiped.
		activity.lockPatternView.removeCallbacks(activity.clearPatternRunnable);
	}

	@Override
	public void onPatternCellAdded(List<PatternCell> pattern) {
	}

	@Override
	public void onPatternCleared() {
		activity.lockPatternView.removeCallbacks(activity.clearPatternRunnable);
		clearPatternState();
	}

	@Override
	public void onPatternDetected(List<PatternCell> pattern) {
		if (pattern == null)
			return;
		if (AppLockApplication.getInstance().getPasswordStore().checkPattern(pattern)) {
			// The interstitial is only requested when the "bool" preference is true.
			if (activity.prefs.getBoolean("bool", false)) {
				activity.loadInterstitialAd();
				Log.e("bbbbbbbbbbbbbbbbbb", "" + activity.prefs.getBoolean("bool", false));
			}
			Log.e("aaaaaaaaaaaaaaa", "" + activity.prefs.getBoolean("bool", false));

			activity.lockPatternView.setDisplayMode(DisplayMode.Correct);
			
			Intent intent = new Intent("LOCK_SERVICE_LASTTIME");
			// The broadcast carries the unlock time in epoch milliseconds, under the same key as
			// its action.
			intent.putExtra("LOCK_SERVICE_LASTTIME", new Date().getTime());

			activity.sendBroadcast(intent);
			
			AppLockApplication.getInstance().markUnlocked(activity.packageName);
			// Both flags are set before finish, so they already hold when the activity's teardown
			// callbacks run.
			activity.unlocked = true;
			activity.verified = true;
			// A "finish" broadcast goes out app-wide in addition to finishing this activity.
			activity.getApplicationContext().sendBroadcast(new Intent("finish"));
			activity.finish();

		} else {
			activity.verified = false;
			activity.lockPatternView.setDisplayMode(DisplayMode.Wrong);
			// Patterns shorter than four cells do not count as an attempt
			if (pattern.size() >= 4) {
				activity.attempts++;
				// For example, the third counted failure gives retry 2. The fifth gives 0, which
				// also shows the wait toast with the current timeout in minutes (milliseconds /
				// 1000 / 60). Past five, retry is negative and no message is shown.
				int retry = 5 - activity.attempts;
				if (retry >= 0) {
					if (retry == 0){
						ToastUtils.show(String.format(activity.getResources().getString(R.string.password_error_wait), activity.lockTimeouts[activity.timeoutIndex]/1000/60));
					}
					String text = String.format(activity.getResources().getString(R.string.password_error_count), retry);
					activity.statusText.setText(text);
					activity.statusText.setTextColor(activity.getResources().getColor(R.color.white_bg));
					activity.statusText.startAnimation(activity.shakeAnimation);
				}
			}
			// While attempts is at least three, every wrong pattern inserts an intrusion record
			// with the time and package. Its new id is set on the record before the record is
			// handed to the capture helper.
			if (activity.attempts >= 3) {
				LookMyPrivate lookMyPrivate = new LookMyPrivate();
				lookMyPrivate.setLookDate(new Date());
				lookMyPrivate.setResolver(activity.packageName);
				long id = activity.lookStore.insert(lookMyPrivate);
				lookMyPrivate.setId(id);

				if (activity.lockConfig.isIntruderCaptureEnabled() && activity.intruderCapture != null) {
					activity.intruderCapture.look = lookMyPrivate;
					DebugLog.log("jdoe","Unsuccessful, oh pictures to friends");
					activity.intruderCapture.capture();
				}
				if (activity.lockConfig.isWarningSoundEnabled()) {
					activity.warningSoundPlayer.playWarning();
				}
			}
			// At five or more attempts, the lockout starts after one second. Otherwise the wrong
			// pattern is cleared after one second, unless onPatternStart or onPatternCleared
			// cancels it first.
			if (activity.attempts >= 5) {
				activity.handler.postDelayed(activity.lockoutRunnable, 1000);
			} else {
				activity.lockPatternView.postDelayed(activity.clearPatternRunnable, 1000);
			}
		}
	}

}
