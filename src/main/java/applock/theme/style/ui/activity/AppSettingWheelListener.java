/*
 * Whenever the wheel changes, saves the label at the wheel's current position as the leave time
 * text. The old and new values passed in are not used.
 */
package applock.theme.style.ui.activity;

import kankan.wheel.widget.WheelView;

class AppSettingWheelListener implements kankan.wheel.widget.OnWheelChangedListener {
    AppSettingWheelListener(AppSettingActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        String label = this.activity.wheelItems.get(wheel.getCurrentItem());
        this.activity.settings.setLeaveTimeText(label);
    }

    final AppSettingActivity activity;
}
