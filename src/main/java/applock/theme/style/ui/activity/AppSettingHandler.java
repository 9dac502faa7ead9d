/*
 * Receives refresh requests for the settings screen. Messages 100 and 101 both just notify the
 * settings adapter; any other code is ignored, and the superclass is not called.
 */
package applock.theme.style.ui.activity;

import android.os.Handler;
import android.os.Message;

class AppSettingHandler extends Handler {
    AppSettingHandler(AppSettingActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        switch(msg.what) {
            case 100:
                activity.settingsAdapter.notifyDataSetChanged();
                break;
            case 101:
                activity.settingsAdapter.notifyDataSetChanged();
                break;
        }
    }
    final AppSettingActivity activity;
}
