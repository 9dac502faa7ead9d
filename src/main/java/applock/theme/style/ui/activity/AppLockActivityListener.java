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
	public void onAppAdded(String packageName) {
		service.addApp(packageName);
	}

	@Override
	public void onAppRemoved(String packageName) {
		service.removeApp(packageName);
	}
}
