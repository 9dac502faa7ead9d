package applock.theme.style.ui.activity;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

/**
 * Scroll callback whose two methods, a and b, are both empty.
 */
class WifiLockWheelScrollingListener implements OnWheelScrollListener {

    final WifiLockEditActivity activity;

    WifiLockWheelScrollingListener(WifiLockEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(WheelView wheel) {

    }

    @Override
    public void b(WheelView wheel) {

    }

}
