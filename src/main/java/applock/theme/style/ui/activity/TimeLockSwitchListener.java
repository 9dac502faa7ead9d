/*
 * Shows or hides the weekday buttons in the time-lock editor to follow the repeat switch.
 */
package applock.theme.style.ui.activity;

import android.widget.CompoundButton;

import applock.theme.style.ui.widget.SwitchButton;

class TimeLockSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final TimeLockEditActivity activity;

    TimeLockSwitchListener(TimeLockEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton v, boolean isChecked) {
        SwitchButton button = (SwitchButton) v;
        if (button != null) {
            // The state is read from the button rather than from isChecked. Unchecking hides the
            // days and refreshes the summary.
            if (!button.isChecked()) {
                activity.hideWeekViews();
                activity.updateWeekSummary();
            } else {
                // Checking the switch clears all seven day flags to '0' before the day buttons are
                // shown.
                activity.weekStrs = "0000000".toCharArray();
                activity.showWeekViews();
            }
        }
    }
}
