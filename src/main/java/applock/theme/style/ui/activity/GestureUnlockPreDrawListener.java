/*
 * Blurs the given background drawable into the unlock screen's root layout just before the layout
 * first draws.
 */
package applock.theme.style.ui.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewTreeObserver;

class GestureUnlockPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final GestureUnlockActivity activity;
	private final Drawable background;

	GestureUnlockPreDrawListener(GestureUnlockActivity activity,
			Drawable background) {
		this.activity = activity;
		this.background = background;
	}

	@Override
	public boolean onPreDraw() {
		// Removed first so the blur runs once, not on every later frame.
		activity.rootLayout.getViewTreeObserver()
				.removeOnPreDrawListener(this);
		activity.rootLayout.buildDrawingCache();
		Bitmap bmp = GestureUnlockActivity.drawableToBitmap(background);

		GestureUnlockActivity.setBlurredBackground(
				GestureUnlockActivity.blur(bmp), activity.rootLayout);
		// Returning true lets the current draw go ahead.
		return true;
	}
}
