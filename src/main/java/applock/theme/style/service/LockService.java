/*
 * A started service that holds the lock settings in package-visible fields and hands itself to the
 * LockWatcher thread. onCreate seeds the fields from the application, registers a receiver that
 * updates one field per broadcast action, and then starts the watcher. lockPackage broadcasts a
 * package name to LockReceiver. onDestroy sets stopped and unregisters the receiver.
 */
package applock.theme.style.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import applock.theme.style.AppLockApplication;

/**
 * Runs LockWatcher on its own thread and keeps the lock state it reads, set from the application
 * at start and then from the LOCK_SERVICE_* broadcasts (each carries its value under its action).
 */
public class LockService extends Service {
    /**
     * Set to true only in onDestroy.
     */
    boolean stopped = false;
    boolean protectionEnabled;
    boolean pauseAllowed;
    long lastUnlockTime = 0;
    long pauseDuration;

    private BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("LOCK_SERVICE_LOCKSTATE".equals(action)) {
                // When an extra is missing, lock state defaults to on, pause permission to off,
                // pause duration to its current value and last unlock time to 0.
                protectionEnabled = intent.getBooleanExtra(action, true);
            } else if ("LOCK_SERVICE_LEAVEAMENT".equals(action)) {
                pauseAllowed = intent.getBooleanExtra(action, false);
            } else if ("LOCK_SERVICE_LEAVERTIME".equals(action)) {
                pauseDuration = intent.getLongExtra(action, pauseDuration);
            } else if ("LOCK_SERVICE_LASTTIME".equals(action)) {
                lastUnlockTime = intent.getLongExtra(action, 0);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        AppLockApplication app = AppLockApplication.getInstance();
        protectionEnabled = app.isLockEnabled();
        pauseAllowed = app.isLeaveAmentEnabled();
        pauseDuration = app.getLeaveTimeValue();

        IntentFilter filter = new IntentFilter();
        filter.addAction("LOCK_SERVICE_LOCKSTATE");
        filter.addAction("LOCK_SERVICE_LEAVEAMENT");
        filter.addAction("LOCK_SERVICE_LEAVERTIME");
        filter.addAction("LOCK_SERVICE_LASTTIME");
        // From API 33 the flag can be passed; a receiver that is not exported does not get
        // broadcasts sent by other apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(stateReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(stateReceiver, filter);
        }
        // Started after the fields are seeded, so the watcher's first read sees the application's
        // settings.
        new Thread(new LockWatcher(this)).start();
    }

    /**
     * Hands the package to LockReceiver, which opens the gesture or PIN unlock screen for it.
     */
    void lockPackage(String packageName) {
        Intent intent = new Intent(this, LockReceiver.class);
        intent.putExtra("EX_PKG_NAME", packageName);
        sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        stopped = true;
        unregisterReceiver(stateReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can be started but not bound.
        return null;
    }
}
