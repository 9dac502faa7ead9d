/*
 * Records lock changes from the app list against one Wi-Fi lock entry. Each locked package is
 * saved and each unlocked package is removed as a WIFILockInfo pairing the entry's id with the
 * package.
 */
package applock.theme.style.ui.activity;

import applock.theme.style.data.WIFILockInfo;
import applock.theme.style.data.WIFILockManager;
import applock.theme.style.service.WifiLockInfoManager;
import applock.theme.style.ui.applist.AppLockEventListener;

class WifiLockCallback implements AppLockEventListener {

    final AppLockActivity activity;
    private final WIFILockManager wifiLockManager;
    private final WifiLockInfoManager wifiLockService;

	WifiLockCallback(AppLockActivity activity, WIFILockManager wifiLockManager, WifiLockInfoManager wifiLockService) {
        this.activity = activity;
        this.wifiLockManager = wifiLockManager;
        this.wifiLockService = wifiLockService;
    }

	@Override
	public void onAppUnlocked(String packageName) {
		// The id is turned into a string with + "", so id 5 becomes "5". Both callbacks build the
		// same kind of record, so removal looks up what saving stored.
		WIFILockInfo wifiLock = new WIFILockInfo(null, wifiLockManager.getId() + "", packageName);
		wifiLockService.removeLockInfo(wifiLock);
	}

	@Override
	public void onAppLocked(String packageName) {
		WIFILockInfo wifiLock = new WIFILockInfo(null, wifiLockManager.getId() + "", packageName);
		wifiLockService.saveLockInfo(wifiLock);
	}

}
