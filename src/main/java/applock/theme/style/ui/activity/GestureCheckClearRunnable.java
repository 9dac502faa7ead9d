/*
 * Wipes the drawn pattern from the lock view; it is posted with a one-second delay after a wrong
 * attempt.
 */
package applock.theme.style.ui.activity;

class GestureCheckClearRunnable implements Runnable {
    GestureCheckClearRunnable(GestureCheckActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        this.activity.lockPatternView.clearPattern();
    }
    final GestureCheckActivity activity;
}
