/*
 * Delayed task posted one second after a wrong unlock pattern to clear it. The pattern listener
 * cancels it when drawing starts again or the pattern is cleared.
 */
package applock.theme.style.ui.activity;

class GestureUnlockRunnable implements Runnable {
	final GestureUnlockActivity activity;
	
	GestureUnlockRunnable(GestureUnlockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.lockPatternView.clearPattern();
	}
}
