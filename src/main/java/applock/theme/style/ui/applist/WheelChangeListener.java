/*
 * Makes a tap on a wheel item scroll the wheel to that item with animation, so tapping selects an
 * item the same way scrolling does.
 */
package applock.theme.style.ui.applist;

import kankan.wheel.widget.OnWheelClickedListener;
import kankan.wheel.widget.WheelView;

class WheelChangeListener implements OnWheelClickedListener {
    final SettingsAdapter owner;

    WheelChangeListener(SettingsAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClicked(WheelView wheel, int position) {
        wheel.setCurrentItem(position, true);
    }
}
