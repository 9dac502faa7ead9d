/*
 * Starts LockService each time it is itself started and then stops itself; START_NOT_STICKY keeps
 * the system from restarting it once it is killed, and binding returns no binder.
 */
package applock.theme.style.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started on boot and on each time tick: it (re)starts LockService, which starts its watcher only
 * once.
 */
public class StartLookServiceReceiver extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startService(new Intent(this, LockService.class));
        stopSelf();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
