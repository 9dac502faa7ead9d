/*
 * Closes the lock-tip dialog without locking the app.
 */
package applock.theme.style.ui.activity;

import android.app.AlertDialog;
import android.view.View;

class TipsLockCancelListener implements View.OnClickListener {
	
	final TipsLockActivity activity;
	private final AlertDialog dialog;
	
	TipsLockCancelListener(TipsLockActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The activity's reference is cleared before dismissing. TipsLockDismissListener also
		// clears it if that listener is attached.
		activity.tipsDialog = null;
		dialog.dismiss();
	}
}
