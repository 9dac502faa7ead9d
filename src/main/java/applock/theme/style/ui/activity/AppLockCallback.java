/*
 * Passes lock events from the app list to the visitor manager. Locking a package adds it as a
 * visitor and unlocking removes it. The class keeps no state of its own beyond the two references.
 */
package applock.theme.style.ui.activity;

import applock.theme.style.service.VisitorManager;
import applock.theme.style.ui.applist.AppLockEventListener;

class AppLockCallback implements AppLockEventListener {

	final AppLockActivity activity;
	private final VisitorManager visitorManager;

	AppLockCallback(AppLockActivity activity, VisitorManager visitorManager) {
        this.activity = activity;
		this.visitorManager = visitorManager;
    }

	/**
	 * Called with the package whose lock was just removed, so that package is no longer listed as
	 * a visitor.
	 */
	@Override
	public void onAppUnlocked(String packageName) {
		visitorManager.removeVisitor(packageName);
	}

	@Override
	public void onAppLocked(String packageName) {
		visitorManager.addVisitor(packageName);
	}

}
