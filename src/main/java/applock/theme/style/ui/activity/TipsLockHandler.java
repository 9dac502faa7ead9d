/*
 * Handler tied to the lock-tip activity. It reads the message code but takes no action for any
 * value.
 */
package applock.theme.style.ui.activity;

import android.os.Handler;
import android.os.Message;

class TipsLockHandler extends Handler {

	final TipsLockActivity activity;

	TipsLockHandler(TipsLockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {

		}
	}
}
