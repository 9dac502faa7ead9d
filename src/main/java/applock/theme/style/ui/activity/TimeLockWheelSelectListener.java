/*
 * Makes a tap on a wheel item in the time-lock editor select that item.
 */
package applock.theme.style.ui.activity;

import kankan.wheel.widget.OnWheelClickedListener;
import kankan.wheel.widget.WheelView;

class TimeLockWheelSelectListener implements OnWheelClickedListener {

    final TimeLockEditActivity activity;

    TimeLockWheelSelectListener(TimeLockEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClicked(WheelView wheel, int index) {
        // The true argument animates the wheel as it scrolls to the tapped index.
        wheel.setCurrentItem(index, true);
    }

}
