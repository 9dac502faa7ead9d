/*
 * Notification listener that only logs each posted notification under the "Itsme" tag. It keeps
 * the application context from onCreate and issues a startService for itself when destroyed.
 */
package applock.theme.style.service;

import android.content.Context;
import android.content.Intent;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

public class Notification extends NotificationListenerService {

    Context context;
    @Override
    public void onCreate() {

        super.onCreate();
        context=getApplicationContext();
    }

    @Override
    public void onDestroy() {
        Intent intent=new Intent(Notification.this,Notification.class);
        startService(intent);
    }

    public void onNotificationPosted(StatusBarNotification sbn) {
Log.e("Itsme",  "notification posted");
    }
}
