/*
 * Ties a view's visibility to one end of an animation. Show mode makes the view visible before its
 * entry plays, and hide mode removes it only after its exit has played.
 */
package applock.theme.style.ui.anim;

import android.view.View;
import android.view.animation.Animation;

/**
 * mode 0 (show): the target becomes VISIBLE when the animation starts.
 * mode 1 (hide): the target becomes GONE when the animation ends.
 */
public class PopAnimationListener implements Animation.AnimationListener {

    private final View target;
    /**
     * Any value other than 0 or 1 leaves the visibility untouched at both ends.
     */
    private final int mode;

    public PopAnimationListener(View target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (mode == 0) {
            target.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Hiding waits for the end, because a GONE view would not draw its own exit animation.
        if (mode == 1) {
            target.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
