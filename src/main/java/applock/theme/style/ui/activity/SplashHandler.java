/*
 * Moves SplashActivity on when a message arrives. For what values 0 to 3 it calls proceedLegacy on
 * API level 10 or lower and proceedModern on newer devices.
 */
package applock.theme.style.ui.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

@SuppressLint({"HandlerLeak"})
class SplashHandler extends Handler {
    final SplashActivity activity;

    SplashHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
            case 1:
            case 3:
                // GINGERBREAD_MR1 is API level 10, so this check separates devices older than
                // Honeycomb from the rest.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
                    this.activity.proceedLegacy();
                    break;
                }
                this.activity.proceedModern();
                break;
            case 2:
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
                    this.activity.proceedLegacy();
                    break;
                }
                this.activity.proceedModern();
                break;
        }
        // Any other what value skips both paths and gets only the default handling.
        super.handleMessage(msg);
    }
}
