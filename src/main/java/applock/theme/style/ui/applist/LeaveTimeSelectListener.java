/*
 * Saves and announces the leave time each time the dialog's wheel settles on a new item: the label
 * is stored on the application, and the application's matching value is broadcast to the lock
 * service.
 */
package applock.theme.style.ui.applist;

import android.content.Intent;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class LeaveTimeSelectListener implements OnWheelChangedListener {
    final SettingsAdapter owner;

    LeaveTimeSelectListener(SettingsAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(WheelView wheelView, int oldPosition, int newPosition) {
        // Reads the wheel's current item rather than newPosition; it indexes the same label list
        // the wheel displays, so position i always means label i.
        String text = this.owner.leaveTimeLabels.get(wheelView.getCurrentItem());
        this.owner.app.setLeaveTimeText(text);
        Intent intent = new Intent(
                "LOCK_SERVICE_LEAVERTIME");
        intent.putExtra("LOCK_SERVICE_LEAVERTIME", this.owner.app
                .getLeaveTimeValue());
        this.owner.activity.sendBroadcast(intent);
    }
}
