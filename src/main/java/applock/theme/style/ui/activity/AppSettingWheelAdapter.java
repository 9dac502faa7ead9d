/*
 * Feeds the wheel widget its labels straight from the activity's wheelItems list, so the wheel
 * shows whatever that list holds when it asks. Requested indexes must stay within the list's size.
 */
package applock.theme.style.ui.activity;

import android.content.Context;

class AppSettingWheelAdapter extends kankan.wheel.widget.adapters.AbstractWheelTextAdapter {
    AppSettingWheelAdapter(final AppSettingActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }
    @Override
    public int getItemsCount() {
        return this.activity.wheelItems.size();
    }
    @Override
    protected CharSequence getItemText(int index) {
        return this.activity.wheelItems.get(index);
    }
    final AppSettingActivity activity;
}
