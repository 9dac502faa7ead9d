/*
 * ViewPager whose intercept step catches IllegalArgumentException thrown by the base class. It
 * prints the stack trace and reports the event as not intercepted, so the gesture carries on
 * instead of crashing.
 */
package applock.theme.style.files.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {// IllegalArgumentException 时不拦截
        boolean intercepted = false;
        try {
            intercepted = super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return intercepted;
    }

}
