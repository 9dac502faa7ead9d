/*
 * Wheel change listener for the Wi-Fi lock editor. It only writes the wheel's current item to the
 * debug log each time the value changes.
 */
package applock.theme.style.ui.activity;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

import applock.theme.style.util.DebugLog;

class WifiLockWheelScrollListener implements OnWheelChangedListener {

    final WifiLockEditActivity activity;

    WifiLockWheelScrollListener(WifiLockEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        DebugLog.log("demo3", "get:" + wheel.getCurrentItem());
    }
}
