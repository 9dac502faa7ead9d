package applock.theme.style.ui.activity;

import applock.theme.style.service.AppLockController;
import applock.theme.style.ui.applist.AppLockEventListener;

/**
 * Forwards app add and remove events from the list straight to the lock controller, without
 * filtering.
 */
class AppLockActivityListener implements AppLockEventListener {
	private final AppLockController service;
	final AppLockActivity activity;

	AppLockActivityListener(AppLockActivity activity, AppLockController service) {
		this.activity = activity;
		this.service = service;
	}

	@Override
	public void onAppLocked(String packageName) {
		service.addLockApp(packageName);
	}

	@Override
	public void onAppUnlocked(String packageName) {
		service.removeLockApp(packageName);
	}
}
