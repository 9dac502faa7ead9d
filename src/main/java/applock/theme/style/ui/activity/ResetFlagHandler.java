/*
 * Any message it receives clears LockMainActivity's static backPressedOnce flag after the default
 * Handler processing, whatever the message's what value.
 */
package applock.theme.style.ui.activity;

import android.os.Handler;
import android.os.Message;

class ResetFlagHandler extends Handler {
    final LockMainActivity activity;

    ResetFlagHandler(LockMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        LockMainActivity.backPressedOnce = false;
    }
}
