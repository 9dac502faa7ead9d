/*
 * Wheel scroll listener for the Wi-Fi lock editor. Registering it leaves scrolling unchanged, and
 * it keeps a reference to the editor activity.
 */
package applock.theme.style.ui.activity;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

/**
 * Scroll callback whose two methods, onScrollingStarted and onScrollingFinished, are both empty.
 */
class WifiLockWheelScrollingListener implements OnWheelScrollListener {

    final WifiLockEditActivity activity;

    WifiLockWheelScrollingListener(WifiLockEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {

    }

}
