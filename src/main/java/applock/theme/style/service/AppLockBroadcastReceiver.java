/*
 * Handles system broadcasts by action. Screen and user-present events are only logged. Package
 * installs and removals update the lock list through a freshly initialised AppLockController, and
 * Wi-Fi state changes set the application's wifiConnected flag. Boot and time-tick events issue
 * service start requests. Each branch builds what it needs itself, so the only state kept across
 * calls is the cached application reference.
 */
package applock.theme.style.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import applock.theme.style.AppLockApplication;
import applock.theme.style.ui.activity.TipsLockActivity;
import applock.theme.style.util.AppPrefs;
import applock.theme.style.util.DebugLog;

public class AppLockBroadcastReceiver extends BroadcastReceiver {

    /**
     * Read again at the start of onReceive; only the Wi-Fi branch uses it.
     */
    private AppLockApplication app = AppLockApplication.getInstance();
    public AppLockBroadcastReceiver() {

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        app = AppLockApplication.getInstance(); // a manifest receiver can be made before the application's onCreate
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            DebugLog.log("AppLockLog", "ACTION_SCREEN_OFF");
        } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            DebugLog.log("AppLockLog", "ACTION_SCREEN_ON");
        } else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
            DebugLog.log("AppLockLog", "ACTION_USER_PRESENT");
        }else if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            DebugLog.log("AppLockLog", "ACTION_PACKAGE_ADDED");
            // The controller is created and initialised per broadcast before use. The package name
            // is the data string with its "package:" prefix removed, so "package:com.example.app"
            // becomes "com.example.app".
            AppLockController appLockController = new AppLockController(context);
            appLockController.init();
            appLockController.addPackage(intent.getDataString().replace("package:", ""));
            // When the install-tip preference is on, TipsLockActivity opens for the new package;
            // NEW_TASK is required because a receiver's context has no activity task.
            if(AppPrefs.isInstallTipEnabled()){
                Intent tipsIntent = new Intent();
                tipsIntent.putExtra("packagename",intent.getDataString().replace("package:", ""));
                tipsIntent.setClass(context, TipsLockActivity.class);
                tipsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(tipsIntent);
            }

        }else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction()) && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
            DebugLog.log("AppLockLog", "package removed"+intent.getDataString().replace("package:", ""));
            AppLockController appLockController = new AppLockController(context);
            appLockController.init();
            // Removing a package clears both its lock entry and any time-lock record it had; an
            // update, which removes it only to replace it, keeps them.
            appLockController.removePackage(intent.getDataString().replace("package:", ""));
            //delete the timer lock record of the removed package
            TimeLockStore timeLockStore = new TimeLockStore(context);
            timeLockStore.deleteByPackage(intent.getDataString().replace("package:", ""));
        } else if(android.net.wifi.WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())){
            // Only the ENABLED and DISABLED states change the flag; the enabling, disabling and
            // unknown states leave it as it was.
            if(intent.getExtras().getInt(android.net.wifi.WifiManager.EXTRA_WIFI_STATE) == android.net.wifi.WifiManager.WIFI_STATE_ENABLED){
                app.wifiConnected = true;
                DebugLog.log("AppLockLog", "wifi state was connected");
            }else if(intent.getExtras().getInt(android.net.wifi.WifiManager.EXTRA_WIFI_STATE) == android.net.wifi.WifiManager.WIFI_STATE_DISABLED){
                app.wifiConnected = false;
                DebugLog.log("AppLockLog", "wifi state was disconnected");
            }
        }else if(Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())){
            // The service is addressed by an action string equal to LockService's class name and
            // is limited to this app's package by setPackage.
            Intent startservice = new Intent(LockService.class.getName()).setPackage("applock.theme.style");
            context.startService(startservice);//开机自动启动服务;

        }else if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())){
            DebugLog.log("AppLockLog", "receiver onReceiveto start lookservice");
            Intent startservice = new Intent(context,StartLookServiceReceiver.class).setPackage("applock.theme.style");
            context.startService(startservice);//开机自动启动服务;
        }
        else if (Intent.ACTION_TIME_TICK.equals(intent.getAction())){
            // ACTION_TIME_TICK is sent once a minute, so this start request repeats every minute
            // for as long as the receiver gets the broadcast.
            DebugLog.log("AppLockLog", "ACTION_TIME_TICK receiver onReceiveto start lookservice");
            Intent startservice = new Intent(context,StartLookServiceReceiver.class).setPackage("applock.theme.style");
            context.startService(startservice);

        }
    }


}
