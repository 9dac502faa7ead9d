/*
 * Notification listener that copies the package of every posted notification into three static
 * fields: its own lastPackage and the lastNotificationPackage of both unlock activities. These
 * statics are shared across the process, so each notification overwrites them, and readers only
 * ever see the latest package.
 */
package applock.theme.style.service;

import android.content.Context;
import android.content.Intent;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import applock.theme.style.ui.activity.GestureUnlockActivity;
import applock.theme.style.ui.activity.NumberUnlockActivity;

public class Notifyerr extends NotificationListenerService {
    /**
     * Starts empty and is replaced on each posted notification; any class in the process can read
     * it.
     */
    public static  String lastPackage="";
    Context context;
    @Override
    public void onCreate() {

        super.onCreate();
        context=getApplicationContext();
    }

    @Override
    public void onDestroy() {
        // Requests a new start of this same service before the base onDestroy runs.
        Intent intent=new Intent(Notifyerr.this,Notifyerr.class);
        startService(intent);
        super.onDestroy();
    }

    public void onNotificationPosted(StatusBarNotification sbn) {
        // Called when a new notification is posted.
        lastPackage=sbn.getPackageName();
        GestureUnlockActivity.lastNotificationPackage=sbn.getPackageName();
        NumberUnlockActivity.lastNotificationPackage=sbn.getPackageName();


Log.e("Itsme",  "notification posted"+sbn.getPackageName());
    }

}
