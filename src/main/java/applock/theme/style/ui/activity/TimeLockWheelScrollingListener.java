package applock.theme.style.ui.activity;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

/**
 * Scroll callback whose two methods, a and b, are both empty.
 */
class TimeLockWheelScrollingListener implements OnWheelScrollListener {

    final TimeLockEditActivity activity;

    TimeLockWheelScrollingListener(TimeLockEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(WheelView wheel) {

    }

    @Override
    public void b(WheelView wheel) {

    }

}
