/*
 * Runs when the lock-tip dialog closes. It clears the activity's dialog reference and its pending
 * code-400 messages, then broadcasts a "finish" intent.
 */
package applock.theme.style.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;

class TipsLockDismissListener implements DialogInterface.OnDismissListener {

	final TipsLockActivity activity;

	TipsLockDismissListener(TipsLockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.tipsDialog = null;
		activity.handler.removeMessages(400);
		activity.getApplicationContext().sendBroadcast(new Intent("finish"));
	}
}
