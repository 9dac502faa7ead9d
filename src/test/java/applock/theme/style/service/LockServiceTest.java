/*
 * Robolectric tests for the lock service and the receivers around it. bringToFront() stands in for
 * the accessibility service reporting a window change and waits for the service's watcher. It
 * returns the activity started in answer, or null, so each lock decision is read off that intent.
 * The static current package is cleared before each test, and any service a test built is
 * destroyed after it. Locks, the PIN and settings are set through AppLockController, AppPrefs and
 * broadcasts.
 */
package applock.theme.style.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.admin.DeviceAdminReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.accessibility.AccessibilityEvent;

import applock.theme.style.data.TimeManagerInfo;
import applock.theme.style.ui.activity.GestureUnlockActivity;
import applock.theme.style.ui.activity.LockMainActivity;
import applock.theme.style.ui.activity.NumberUnlockActivity;
import applock.theme.style.ui.activity.TipsLockActivity;
import applock.theme.style.util.AppPrefs;
import applock.theme.style.util.PasswordHasher;
import applock.theme.vault.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The lock service, its broadcasts, boot and device admin. */
@RunWith(RobolectricTestRunner.class)
public class LockServiceTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private ServiceController<LockService> service;

    @Before
    public void nothingInFront() {
        // A static, so a package left in front by an earlier test would otherwise still count as
        // in front.
        WindowChangeDetectingService.currentPackage = "";
    }

    @After
    public void stop() {
        if (service != null) {
            // Only tests that built the service set this field.
            service.destroy();
        }
    }

    /** The accessibility service reports pkg in front; the watcher then has its turn. */
    private Intent bringToFront(String pkg) throws Exception {
        // Each call builds a fresh accessibility service and sends one window-state event for pkg
        // with the class pkg + ".Main".
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName(pkg);
        event.setClassName(pkg + ".Main");
        Robolectric.buildService(WindowChangeDetectingService.class).create().get().onAccessibilityEvent(event);
        // Real time passes for the watcher, then the main looper is idled; the result is null when
        // nothing was started.
        Thread.sleep(800);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(context).getNextStartedActivity();
    }

    /**
     * A locked app in front opens the gesture unlock screen, with the package as an extra. Once
     * number lock is on the PIN screen is used, and other apps and the app itself open nothing.
     */
    @Test
    public void lockedAppInFrontShowsTheUnlockScreen() throws Exception {
        new AppLockController(context).addLockApp("com.example.locked");
        service = Robolectric.buildService(LockService.class).create().startCommand(0, 1);

        // a window without a class name, as some system windows send, is passed over
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName("com.example.locked");
        Robolectric.buildService(WindowChangeDetectingService.class).create().get().onAccessibilityEvent(event);

        Intent unlock = bringToFront("com.example.locked");
        assertEquals(GestureUnlockActivity.class.getName(), unlock.getComponent().getClassName());
        assertEquals("com.example.locked", unlock.getStringExtra("lock_package_name"));

        // Neither an unlocked app nor the app's own package opens a screen.
        assertNull(bringToFront("com.example.open"));
        assertNull(bringToFront(context.getPackageName()));

        // Switching the lock type takes effect without restarting the service.
        AppPrefs.setNumberLock(true);
        Intent pin = bringToFront("com.example.locked");
        assertEquals(NumberUnlockActivity.class.getName(), pin.getComponent().getClassName());
    }

    /**
     * The right PIN lets the locked app through, and it stays open beyond the 3 s after unlocking.
     * The short-leave broadcasts decide whether leaving and coming back locks it again.
     */
    @Test
    public void theRightPinLetsTheAppThroughUntilItLeavesOrWithinTheShortLeave() throws Exception {
        new AppLockController(context).addLockApp("com.example.locked");
        AppPrefs.setNumberLock(true);
        AppPrefs.setPassword(PasswordHasher.hash("1234"));
        service = Robolectric.buildService(LockService.class).create();
        Intent unlock = bringToFront("com.example.locked");
        // The unlock screen belongs to the app's own package, so that package is brought to front
        // before the PIN is typed.
        bringToFront(context.getPackageName());
        NumberUnlockActivity screen = Robolectric.buildActivity(NumberUnlockActivity.class, unlock).setup().get();
        for (int id : new int[] {R.id.number_1, R.id.number_2, R.id.number_3, R.id.number_4}) {
            screen.findViewById(id).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        // lastUnlockTime is read straight off the service instance.
        assertTrue(service.get().lastUnlockTime > 0);
        assertNull(bringToFront("com.example.locked"));
        // With the 800 ms slept in the previous bringToFront, 2500 ms more puts this check about
        // 3.3 s after the unlock.
        Thread.sleep(2500); // past the 3 s that follow any unlock: staying in the app locks nothing
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(context).getNextStartedActivity());

        // Short leave on, with a 60000 ms window: leaving for another app and coming back within
        // it keeps the app unlocked.
        context.sendBroadcast(new Intent("LOCK_SERVICE_LEAVEAMENT").putExtra("LOCK_SERVICE_LEAVEAMENT", true));
        context.sendBroadcast(new Intent("LOCK_SERVICE_LEAVERTIME").putExtra("LOCK_SERVICE_LEAVERTIME", 60000L));
        shadowOf(Looper.getMainLooper()).idle();
        bringToFront("com.example.other");
        assertNull(bringToFront("com.example.locked"));

        // Short leave off: leaving and returning locks the app again.
        context.sendBroadcast(new Intent("LOCK_SERVICE_LEAVEAMENT").putExtra("LOCK_SERVICE_LEAVEAMENT", false));
        shadowOf(Looper.getMainLooper()).idle();
        bringToFront("com.example.other");
        assertNotNull(bringToFront("com.example.locked"));
    }

    /**
     * The drawer's protection switch turns locking off and back on in the running service.
     */
    @Test
    public void protectionOffInTheDrawerStopsLockingAndOnResumes() throws Exception {
        new AppLockController(context).addLockApp("com.example.locked");
        service = Robolectric.buildService(LockService.class).create();
        LockMainActivity main = Robolectric.setupActivity(LockMainActivity.class);
        main.findViewById(R.id.drawer_applock_state).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(bringToFront("com.example.locked"));
        // Another app goes in front between the two checks, so the locked app enters the front
        // anew.
        bringToFront("com.example.other");
        main.findViewById(R.id.drawer_applock_state).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(bringToFront("com.example.locked"));
    }

    /**
     * With the install tip on by default, adding a package opens the tip for it; the tip's lock
     * button locks the app and closes the tip.
     */
    @Test
    public void installedAppWithTheTipOnOpensTheTipAndConfirmingLocksIt() {
        // The broadcast is addressed to the receiver class directly, so it reaches that receiver
        // whatever its manifest filters.
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.new"))
                .setClass(context, AppLockBroadcastReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        Intent tip = shadowOf(context).getNextStartedActivity();
        assertEquals("com.example.new", tip.getStringExtra("packagename"));
        TipsLockActivity activity = Robolectric.buildActivity(TipsLockActivity.class, tip).setup().get();
        // The tip is shown as a dialog, reached as the latest one shown.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_lock).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new AppLockController(context).isLocked("com.example.new"));
        assertTrue(activity.isFinishing());
    }

    /**
     * Boot starts LockService through an action holding its class name. A time tick starts
     * StartLookServiceReceiver, which then starts LockService by component.
     */
    @Test
    public void bootAndTimeTickStartTheService() {
        new AppLockBroadcastReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals("applock.theme.style.service.LockService", shadowOf(context).getNextStartedService().getAction());

        new AppLockBroadcastReceiver().onReceive(context, new Intent(Intent.ACTION_TIME_TICK));
        Intent keepAlive = shadowOf(context).getNextStartedService();
        assertEquals(StartLookServiceReceiver.class.getName(), keepAlive.getComponent().getClassName());
        // Built by hand from the captured intent, since Robolectric only records started services
        // and does not run them.
        Robolectric.buildService(StartLookServiceReceiver.class, keepAlive).create().startCommand(0, 1);
        assertEquals(LockService.class.getName(), shadowOf(context).getNextStartedService().getComponent().getClassName());
    }

    /**
     * An app's lock and time-lock entries survive a removal marked as replacing, and go with a
     * real removal.
     */
    @Test
    public void removedAppLeavesTheLocksAndTimeRules() {
        new AppLockController(context).addLockApp("com.example.gone");
        TimeManagerInfo tm = new TimeManagerInfo(null, 0L, 3600000L, true, false, "0000000");
        // tm is given the id its store insert returned before it is tied to the app.
        tm.setId(new TimeManagerStore(context).insert(tm));
        new TimeLockStore(context).addTimeLock("com.example.gone", tm);

        // an update removes the app only to put it back
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.gone"))
                .putExtra(Intent.EXTRA_REPLACING, true).setClass(context, AppLockBroadcastReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new AppLockController(context).isLocked("com.example.gone"));
        assertEquals(1, new TimeLockStore(context).getByTimeManager(tm).size());

        // Without EXTRA_REPLACING the app is gone for good, and both its lock and its time-lock
        // entry go.
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.gone"))
                .setClass(context, AppLockBroadcastReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new AppLockController(context).isLocked("com.example.gone"));
        assertEquals(0, new TimeLockStore(context).getByTimeManager(tm).size());
    }

    /** SettingsTest sees settings ask for this receiver as device admin. */
    @Test
    public void enablingDeviceAdminIsAcknowledged() {
        Intent enabled = new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED)
                .setComponent(new ComponentName(context, DeviceAdminSample.class));
        // onReceive is called directly with the enabled action, and the text of the toast it shows
        // is checked.
        new DeviceAdminSample().onReceive(context, enabled);
        assertEquals("activation", ShadowToast.getTextOfLatestToast());
    }
}
