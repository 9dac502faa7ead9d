/*
 * Saves a time-lock entry's on flag when its list switch changes. The entry is found through the
 * switch's tag, its flag is flipped, it is stored, and the list is redrawn.
 */
package applock.theme.style.ui.activity;

import android.widget.CompoundButton;

import applock.theme.style.data.TimeManagerInfo;
import applock.theme.style.ui.widget.SwitchButton;

class TimeLockMgrSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final TimeLockMgrActivity activity;

    TimeLockMgrSwitchListener(TimeLockMgrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton v, boolean isChecked) {
        SwitchButton button = (SwitchButton) v;
        // A switch with no tag is ignored.
        if (button != null) {

            TimeManagerInfo info = (TimeManagerInfo) button.getTag();
            if (info != null) {
                // The new value comes from flipping the stored flag, not from isChecked. Each
                // callback therefore inverts the flag exactly once.
                if (info.getTimeIsOn())
                    info.setTimeIsOn(false);
                else
                    info.setTimeIsOn(true);

                activity.timeManagerStore.save(info);

                // The redraw rebinds the row, which updates the switch and the alpha to match the
                // saved flag.
                activity.adapter.notifyDataSetChanged();
            }
        }
    }
}
