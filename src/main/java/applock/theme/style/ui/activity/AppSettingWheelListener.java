package applock.theme.style.ui.activity;

import kankan.wheel.widget.WheelView;

class AppSettingWheelListener implements kankan.wheel.widget.b_2 {
    AppSettingWheelListener(AppSettingActivity activity) {
        this.activity = activity;
    }
    @Override
    public void a(WheelView wheel, int arg1, int arg2) {
        // The wheel's current entry, not the arguments, is saved as the lock timeout string.
        String size = (String)this.activity.wheelItems.get(wheel.getCurrentItem());
        this.activity.settings.setLockTimeout(size);
    }

    final AppSettingActivity activity;
}
