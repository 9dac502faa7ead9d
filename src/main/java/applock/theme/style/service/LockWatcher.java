/*
 * Polls the foreground app about every 300 ms until the service's stopped flag is set, and asks
 * LockService to lock any protected package that comes to the front. Each pass reads shared
 * LockService fields (protectionEnabled, pauseAllowed, lastUnlockTime, pauseDuration), and
 * lastValidPackage remembers the last package seen so a package is only checked when it changes.
 */
package applock.theme.style.service;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import applock.theme.style.util.DebugLog;

import java.util.Date;

public class LockWatcher implements Runnable {
	final LockService lockService;

	LockWatcher(LockService lockService) {
		this.lockService = lockService;
	}

	public boolean isOwnPackage(String packageName) {
		if (packageName.equals("applock.theme.style")) return true;
		return false;
	}

	@Override
	public void run() {
		ActivityManager activityManager = (ActivityManager)lockService.getSystemService(Context.ACTIVITY_SERVICE);
		ComponentName task = null;
		String lastValidPackage = "", currentPackage = "";
		final AppLockController appLockController = new AppLockController(lockService.getApplicationContext());
		appLockController.init();
		DebugLog.log("demo3", "run1");
		while (!lockService.stopped) {
			try {
				// From Lollipop on, the foreground package comes from a static field set by
				// WindowChangeDetectingService; older versions read the top task's activity.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					currentPackage = WindowChangeDetectingService.currentActivity;
					currentPackage = WindowChangeDetectingService.currentPackage;
				} else {
					task= activityManager.getRunningTasks(1).get(0).topActivity;
					if (task != null) 
						currentPackage = task.getPackageName();
				}
				if (lockService.protectionEnabled && !isOwnPackage(currentPackage))
				{
					// Only a switch to a different package is checked, so staying in the same app
					// after an unlock does not lock it again.
					if(!currentPackage.equals(lastValidPackage)){
						if (lockService.pauseAllowed) {
							// A lastUnlockTime of 0 means no unlock yet. Example: with
							// pauseDuration 5000 and an unlock 2000 ms ago, 2000 < 5000, so the
							// new package is marked valid and left open.
							if (lockService.lastUnlockTime != 0
									&& (new Date().getTime() - lockService.lastUnlockTime) < lockService.pauseDuration) {
								DebugLog.log("colin","Allow pause time has not arrived yet, do not open protection");
								lastValidPackage = currentPackage;
								continue;
							}
						} else {
							DebugLog.log("demo3", "Last time the correct unlock:" +lockService.lastUnlockTime + "current time:"+new Date().getTime());
							// When pausing is off, a fixed 3000 ms grace after the last unlock
							// still applies.
							if((new Date().getTime() - lockService.lastUnlockTime) < 3000){
								DebugLog.log("colin","Application of the same paragraph within three seconds is opened multiple times, the time has not arrived yet, do not open protection");
								lastValidPackage = currentPackage;
								continue;
							}
						}
						if (appLockController.isLocked(currentPackage)) {
							lockService.lockPackage(currentPackage);
							Log.e("nikss in com lock", currentPackage);
							lastValidPackage = currentPackage;
							// poll again right away after locking
							continue;
						}
					}
					lastValidPackage = currentPackage;
				}
				Thread.sleep(300);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
