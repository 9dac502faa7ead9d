/*
 * Delayed task that clears the drawn pattern on the create screen. The pattern listener cancels it
 * with removeCallbacks when drawing starts again.
 */
package applock.theme.style.ui.activity;

class GestureCreateRunnable implements Runnable {
	final GestureCreateActivity activity;
	
	GestureCreateRunnable(GestureCreateActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.lockPatternView.clearPattern();
	}
}
