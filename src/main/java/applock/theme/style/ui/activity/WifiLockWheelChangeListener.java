package applock.theme.style.ui.activity;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

/**
 * Wheel change listener for the Wi-Fi lock editor. Its onChanged does nothing, so wheel value
 * changes pass through without effect.
 */
class WifiLockWheelChangeListener implements OnWheelChangedListener {

    final WifiLockEditActivity activity;

    WifiLockWheelChangeListener(WifiLockEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
    }
}
