package applock.theme.style.ui.activity;

import android.content.Context;

/**
 * Feeds the wheel from activity.wheelItems. The list is read on every call, so changes show on the
 * next redraw.
 */
class AppSettingWheelAdapter extends kankan.wheel.widget.a.b_2 {
    AppSettingWheelAdapter(final AppSettingActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }
    @Override
    public int a() {
        return this.activity.wheelItems.size();
    }
    @Override
    protected CharSequence a(int index) {
        return (CharSequence)this.activity.wheelItems.get(index);
    }
    final AppSettingActivity activity;
}
