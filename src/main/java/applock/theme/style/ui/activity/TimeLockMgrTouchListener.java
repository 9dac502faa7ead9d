/*
 * Hides the open edit layer of the time-lock list whenever the watched view is touched.
 */
package applock.theme.style.ui.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class TimeLockMgrTouchListener implements View.OnTouchListener {

    final TimeLockMgrActivity activity;

    TimeLockMgrTouchListener(TimeLockMgrActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.adapter.hideEditLayer();
        // Returning false lets the touch carry on to the view's normal handling, such as scrolling
        // or clicks.
        return false;
    }
}
