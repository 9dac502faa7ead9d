package applock.theme.style.ui.activity;

import applock.theme.style.service.VisitorManager;
import applock.theme.style.ui.applist.AppLockEventListener;

/**
 * Maps list add and remove events to adding or removing the package through VisitorManager.
 */
class AppLockCallback implements AppLockEventListener {

	final AppLockActivity activity;
	private final VisitorManager appLockService;

	AppLockCallback(AppLockActivity activity, VisitorManager appLockService) {
        this.activity = activity;
		this.appLockService = appLockService;
    }

	@Override
	public void onAppUnlocked(String packageName) {
		appLockService.removeVisitor(packageName);
	}

	@Override
	public void onAppLocked(String packageName) {
		appLockService.addVisitor(packageName);
	}

}
