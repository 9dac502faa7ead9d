/*
 * Checks a drawn unlock pattern against the stored one and decides what follows. A match either
 * leads to the password-change screens or marks the app unlocked and opens the main screen. A miss
 * shows the error state and counts the attempt; it also records an intruder event from the third
 * counted miss and starts a lockout at the fifth. The clear and lockout runnables on the activity
 * are scheduled from here, and the activity's attempts counter is shared with the lockout timer,
 * which resets it.
 */
package applock.theme.style.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import applock.theme.style.AppLockApplication;
import applock.theme.style.util.AppPrefs;
import applock.theme.style.util.DebugLog;
import applock.theme.style.util.ToastUtils;
import applock.theme.style.data.LookMyPrivate;
import applock.theme.style.ui.widget.DisplayMode;
import applock.theme.style.ui.widget.GestureListener;
import applock.theme.style.ui.widget.PatternCell;
import applock.theme.vault.R;

import java.util.Date;
import java.util.List;

class GestureCheckCallback implements GestureListener {
    GestureCheckCallback(GestureCheckActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows a dialog with no title, a transparent background and no cancel, in which the user
     * picks pattern or number as the new unlock method. Each choice has its own click listener,
     * which starts the matching create screen.
     */
    private void showMethodChooser() {
        Dialog dialog = new Dialog(this.activity);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.diloguebox);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Window window = dialog.getWindow();
        ((ImageView) window.findViewById(R.id.ch_pattern)).setOnClickListener(new GestureCheckChangeGestureClick(this));
        ((ImageView) window.findViewById(R.id.ch_number)).setOnClickListener(new GestureCheckChangeNumberClick(this));
        dialog.show();
    }

    private void resetState() {
    }

    @Override
    public void onPatternStart() {
        // Starting a new pattern cancels any pending clear, so the fresh drawing is not wiped one
        // second after an earlier wrong attempt.
        this.activity.lockPatternView.removeCallbacks(this.activity.dismissRunnable);
        resetState();
    }

    @Override
    public void onPatternDetected(List<PatternCell> pattern) {
        // A null pattern does nothing at all.
        if (pattern != null) {
            if (AppLockApplication.getInstance().getPasswordStore().checkPattern(pattern)) {
                this.activity.lockPatternView.setDisplayMode(DisplayMode.Correct);
                this.activity.skipLock = true;
                this.activity.passwordCorrect = true;
                // In change-password mode a match never unlocks. With a source set it goes
                // straight to number creation; otherwise the method chooser appears and this
                // activity stays open.
                if (this.activity.changePassword) {
                    if (this.activity.source != null) {
                        Intent start = new Intent(this.activity, NumberCreateActivity.class);
                        start.putExtra("change_flag", this.activity.changePassword);
                        start.putExtra("photo_id", "yes");
                        this.activity.startActivity(start);
                        this.activity.finish();
                        return;
                    }
                    showMethodChooser();
                    return;
                }
                // Visitor mode is switched off only when user check is also enabled in
                // preferences.
                if (AppLockApplication.getInstance().isVisitorMode() && AppPrefs.isUserCheckEnabled()) {
                    AppLockApplication.getInstance().setVisitorMode(false);
                }
                Intent intent = new Intent(this.activity, LockMainActivity.class);
                AppLockApplication.getInstance().setUnlocked(true);
                this.activity.startActivity(intent);
                this.activity.finish();
                return;
            }
            this.activity.passwordCorrect = false;
            this.activity.lockPatternView.setDisplayMode(DisplayMode.Wrong);
            // patterns shorter than four cells are not counted as attempts
            if (pattern.size() >= 4) {
                this.activity.attempts++;
                // Five counted misses are allowed. For example, after the second counted miss
                // remainingTries is 3. Past five it goes negative and no message is shown.
                int remainingTries = 5 - this.activity.attempts;
                if (remainingTries >= 0) {
                    // On the fifth counted miss a toast also gives the wait in minutes: the
                    // current timeout in milliseconds is divided by 1000 and then by 60 in integer
                    // steps, so 90000 ms shows 1.
                    if (remainingTries == 0) {
                        String waitMessage = String.format(this.activity.getResources().getString(R.string.password_error_wait),
                            this.activity.lockTimeouts[this.activity.timeoutIndex] / 1000 / 60);
                        ToastUtils.show(waitMessage);
                    }
                    String msg = String.format(this.activity.getResources().getString(R.string.password_error_count), remainingTries);
                    this.activity.statusText.setText(msg);
                    this.activity.statusText.setTextColor(this.activity.getResources().getColor(R.color.white));
                    this.activity.statusText.startAnimation(this.activity.shakeAnimation);
                }
            }
            // From the third miss on, and on every later miss, a record with the current date is
            // stored and given its new id. Capture then runs only if it is enabled and
            // intruderCapture is set, and the warning sound runs only if it is enabled. Short
            // patterns do not raise attempts, but once attempts is three or more even a short miss
            // stores another record.
            if (this.activity.attempts >= 3) {
                LookMyPrivate pic = new LookMyPrivate();
                pic.setLookDate(new Date());
                pic.setResolver("applock.theme.style");
                pic.setId(this.activity.privateStore.insert(pic));
                if (this.activity.app.isIntruderCaptureEnabled() && this.activity.intruderCapture != null) {
                    this.activity.intruderCapture.look = pic;
                    DebugLog.debug("colin", "Unsuccessful, oh pictures to friends");
                    this.activity.intruderCapture.capture();
                }
                if (this.activity.app.isWarningSoundEnabled()) {
                    this.activity.warningSoundPlayer.playWarning();
                }
            }
            // At five or more counted misses, the lockout time is saved on the app and the lockout
            // runnable is posted one second later, replacing any pending one. Below five, the
            // pattern is only cleared after one second.
            if (this.activity.attempts >= 5) {
                this.activity.app.setLockoutTime(this.activity.lockTimeouts[this.activity.timeoutIndex]);
                this.activity.handler.removeCallbacks(this.activity.wrongPasswordRunnable);
                this.activity.handler.postDelayed(this.activity.wrongPasswordRunnable, 1000);
            } else {
                this.activity.lockPatternView.postDelayed(this.activity.dismissRunnable, 1000);
            }
        }
    }

    @Override
    public void onPatternCleared() {
        // Clearing the pattern drops any pending delayed clear.
        this.activity.lockPatternView.removeCallbacks(this.activity.dismissRunnable);
    }

    @Override
    public void onPatternCellAdded(List<PatternCell> pattern) {
    }

    final GestureCheckActivity activity;
}
