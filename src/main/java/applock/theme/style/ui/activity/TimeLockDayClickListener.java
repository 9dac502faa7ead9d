/*
 * Toggles a single weekday in the edit screen's seven-flag weekStrs array each time that day's
 * button is tapped. The button background is updated to match, and the activity then rebuilds its
 * week summary.
 */
package applock.theme.style.ui.activity;

import android.view.View;

import applock.theme.style.util.DebugLog;
import applock.theme.vault.R;

class TimeLockDayClickListener implements View.OnClickListener {

    final TimeLockEditActivity activity;
    private final int dayIndex;

    TimeLockDayClickListener(TimeLockEditActivity activity, int dayIndex) {
        this.activity = activity;
        this.dayIndex = dayIndex;
    }

    @Override
    public void onClick(View v) {

        // Only '1' counts as selected. Any other char, including '0', becomes '1' on this click.
        if (activity.weekStrs[dayIndex] == '1') {
            activity.weekStrs[dayIndex] = '0';
            v.setBackgroundResource(R.drawable.time_week_bg);
        } else {
            activity.weekStrs[dayIndex] = '1';
            v.setBackgroundResource(R.drawable.time_week_check);
        }
        DebugLog.log("demo3", "weekStrs:" + new String(activity.weekStrs));
        activity.updateWeekSummary();
    }
}
