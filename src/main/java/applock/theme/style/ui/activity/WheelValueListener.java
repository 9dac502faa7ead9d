/*
 * Wheel change listener tied to a SecretConfig whose onChanged body is empty, so value changes
 * cause no action here.
 */
package applock.theme.style.ui.activity;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class WheelValueListener implements OnWheelChangedListener {
    final SecretConfig config;

    WheelValueListener(SecretConfig config) {
        this.config = config;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
    }
}
