/*
 * Locks the activity's app when the lock-tip dialog is confirmed, then closes the dialog.
 */
package applock.theme.style.ui.activity;

import android.app.AlertDialog;
import android.view.View;

import applock.theme.style.service.AppLockController;

class TipsLockConfirmListener implements View.OnClickListener {
	
	final TipsLockActivity activity;
	
	private final AppLockController lockController;
	private final AlertDialog dialog;
    TipsLockConfirmListener(TipsLockActivity activity, AppLockController lockController, AlertDialog dialog) {
    	this.activity = activity;
		
		this.lockController = lockController;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		lockController.addLockApp(activity.appPackage);
		activity.tipsDialog = null;
		// Any queued handler message with code 400 is dropped, so it cannot act after the app has
		// been locked.
		activity.handler.removeMessages(400);
		dialog.dismiss();
	}
}
