/*
 * Wheel scroll listener tied to a SecretConfig. Both the start and the finish callbacks have empty
 * bodies, so scrolling causes no action here.
 */
package applock.theme.style.ui.activity;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

class WheelScrollStateListener implements OnWheelScrollListener {
    final SecretConfig config;

    WheelScrollStateListener(SecretConfig config) {
        this.config = config;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
    }
}
