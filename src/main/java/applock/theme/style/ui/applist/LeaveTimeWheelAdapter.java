/*
 * Feeds the leave-time wheel from the settings adapter's label list, so wheel index i shows label
 * i, and LeaveTimeSelectListener maps a position back to that same label.
 */
package applock.theme.style.ui.applist;

import android.content.Context;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

class LeaveTimeWheelAdapter extends AbstractWheelTextAdapter {
    final SettingsAdapter owner;

    LeaveTimeWheelAdapter(SettingsAdapter owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public int getItemsCount() {
        return this.owner.leaveTimeLabels.size();
    }

    @Override
    protected CharSequence getItemText(int index) {
        return this.owner.leaveTimeLabels.get(index);
    }
}
