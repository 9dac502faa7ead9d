/*
 * Handles taps on settings rows that are not switches. It dispatches on the row's type to open a
 * setup screen, another page, or the quick-exit action on the settings activity.
 */
package applock.theme.style.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import applock.theme.style.util.DebugLog;
import applock.theme.style.ui.applist.AppSettingItem;

class AppSettingItemListener implements AdapterView.OnItemClickListener {
    AppSettingItemListener(final AppSettingActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row data comes from the clicked view's tag, not from the adapter position, so each
        // row view must carry its AppSettingItem as its tag.
        AppSettingItem item = (AppSettingItem)view.getTag();
        DebugLog.debug("colin", "ll:" + item.type);
        switch(item.type) {
            case 4:
                this.activity.openPasswordSetup();
                break;
            case 6:
                this.activity.openPatternSetup();
                break;
            case 17:
                this.activity.startActivity(new Intent(this.activity, LookMyPrivateActivity.class));
                break;
            case 20:
                this.activity.openAbout();
                break;
            case 15:
                this.activity.startActivity(new Intent(this.activity, NormalQAActivity.class));
                break;
            case 10:
                DebugLog.debug("colin", "Exit short time");
                // Type 10 does nothing unless the leave option is enabled in settings. Types
                // without a case are ignored.
                if (this.activity.settings.isLeaveAmentEnabled()) {
                    this.activity.exitShortTime();
                    break;
                }
                break;
        }
    }
    final AppSettingActivity activity;
}
