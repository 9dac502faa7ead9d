/*
 * Forwards lock and unlock events from the app list to the controller. Each toggled package name
 * is added to, or removed from, the controller's locked apps.
 */
package applock.theme.style.ui.activity;

import applock.theme.style.service.AppLockController;
import applock.theme.style.ui.applist.AppLockEventListener;

class AppLockActivityListener implements AppLockEventListener {
	private final AppLockController controller;
	final AppLockActivity activity;

	AppLockActivityListener(AppLockActivity activity, AppLockController controller) {
		this.activity = activity;
		this.controller = controller;
	}

	@Override
	public void onAppLocked(String packageName) {
		controller.addLockApp(packageName);
	}

	@Override
	public void onAppUnlocked(String packageName) {
		controller.removeLockApp(packageName);
	}
}
