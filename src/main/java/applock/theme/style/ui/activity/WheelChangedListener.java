/*
 * Makes a tapped wheel item current by scrolling the wheel to it with animation, which is what the
 * true argument requests.
 */
package applock.theme.style.ui.activity;

import kankan.wheel.widget.OnWheelClickedListener;
import kankan.wheel.widget.WheelView;

class WheelChangedListener implements OnWheelClickedListener {
    final SecretConfig config;

    WheelChangedListener(SecretConfig config) {
        this.config = config;
    }

    @Override
    public void onItemClicked(WheelView wheel, int itemIndex) {
        wheel.setCurrentItem(itemIndex, true);
    }
}
