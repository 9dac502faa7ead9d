/*
 * Runs once, just before the background view is next drawn: it turns the given drawable into a
 * bitmap, blurs it and sets the result as that view's background. It does this through static
 * helpers on GestureUnlockActivity.
 */
package applock.theme.style.ui.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewTreeObserver;

class BlurDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final NumberUnlockActivity activity;
    private final Drawable drawable;

    BlurDrawListener(NumberUnlockActivity activity, Drawable drawable) {
        this.activity = activity;
        this.drawable = drawable;
    }

    @Override
    public boolean onPreDraw() {
        // Unregistering first means the blur runs on the first pre-draw pass only, not on every
        // later frame.
        this.activity.backgroundView.getViewTreeObserver().removeOnPreDrawListener(this);
        this.activity.backgroundView.buildDrawingCache();
        Bitmap bitmap = GestureUnlockActivity.drawableToBitmap(this.drawable);
        GestureUnlockActivity.setBlurredBackground(GestureUnlockActivity.blur(bitmap), this.activity.backgroundView);
        return true;
    }
}
