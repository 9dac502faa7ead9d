/*
 * Robolectric tests that each persistence class in the service package round-trips its rows:
 * insert, look-up, update where the class offers it, and delete. Every store is built from the
 * application Context that Robolectric supplies, and results are read back only through that
 * store's own query methods, so each assertion covers both the write path and the read path. The
 * last test registers a fake launcher entry with the shadow PackageManager, which lets
 * AppLockController's init() find an installed app to lock and unlock.
 */
package applock.theme.style.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.wifi.WifiManager;

import applock.theme.style.data.CommLockInfo;
import applock.theme.style.data.LookMyPrivate;
import applock.theme.style.data.TimeManagerInfo;
import applock.theme.style.data.WIFILockInfo;
import applock.theme.style.data.WIFILockManager;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each store keeps, finds and deletes its rows in SQLite through its DAO. */
@RunWith(RobolectricTestRunner.class)
public class StoresTest {
    /**
     * Robolectric gives each test a fresh application, so every store starts empty. The size
     * checks below depend on that.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void timeManagerStoreKeepsFindsDeletes() {
        TimeManagerStore store = new TimeManagerStore(context);
        // Times are milliseconds from midnight: 8 * 3600000 = 28800000 is 08:00 and 17 * 3600000
        // is 17:00. The null id lets insert assign the id, which it returns. In the weekday
        // string, index 0 is Monday, so "1111100" covers Monday to Friday.
        long id = store.insert(new TimeManagerInfo(null, 8 * 3600000L, 17 * 3600000L, true, true, "1111100"));
        assertEquals("1111100", store.getById(id).getWeekDays());
        assertEquals(1, store.getAll().size());
        store.deleteById(id);
        // After deleteById, getById returns null instead of throwing.
        assertNull(store.getById(id));
    }

    @Test
    public void timeLockStoreKeepsFindsDeletes() {
        // The id 7 is set by hand because the lock store links rows to this manager. The same
        // instance serves both adds and every later query.
        TimeManagerInfo tm = new TimeManagerInfo(7L, 0L, 3600000L, true, false, "0000000");
        TimeLockStore store = new TimeLockStore(context);
        store.addTimeLock("com.example.game", tm);
        store.addTimeLock("com.example.mail", tm);
        assertEquals(2, store.getByTimeManager(tm).size());
        // Deleting by package removes only that package's row, which leaves the mail app as the
        // one and only match.
        store.deleteByPackage("com.example.game");
        assertEquals("com.example.mail", store.getByTimeManager(tm).get(0).getPackageName());
        // deleteByTimeManager clears every row tied to the manager at once.
        store.deleteByTimeManager(tm);
        assertEquals(0, store.getByTimeManager(tm).size());
    }

    @Test
    public void wifiLockServiceKeepsFindsDeletes() {
        WifiLockService service = new WifiLockService(context);
        // insertManager returns the new row id, and findManagerById takes that id.
        long id = service.insertManager(new WIFILockManager(null, "Home", "home lock", true));
        WIFILockManager found = service.findManagerById(id);
        assertEquals("Home", found.getSsidName());
        found.setIsOn(false);
        // saveManager writes the changed flag back and reports success as true. Reading all
        // managers again shows the flag stored as off.
        assertTrue(service.saveManager(found));
        assertFalse(service.getAllManagers().get(0).getIsOn());
        service.deleteManager(found);
        assertNull(service.findManagerById(id));

        // Wi-Fi off and no networks known: it is switched on to read them, then off again
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(false);
        assertTrue(service.getWifiSsids().isEmpty());
        // The service turned Wi-Fi on only to read the networks, so it ends up disabled, the same
        // as it was found.
        assertFalse(wifi.isWifiEnabled());
    }

    @Test
    public void wifiLockInfoManagerKeepsFindsDeletes() {
        WifiLockInfoManager store = new WifiLockInfoManager(context);
        // Only the id of this manager matters here. Lock infos carry their manager as text, so "5"
        // belongs to it and "6" belongs to another manager.
        WIFILockManager manager = new WIFILockManager(5L, "Home", "home lock", true);
        store.saveLockInfo(new WIFILockInfo(null, "5", "com.example.game"));
        store.saveLockInfo(new WIFILockInfo(null, "6", "com.example.mail"));
        assertEquals("com.example.game", store.getLockInfosByManager(manager).get(0).getPackageName());
        // Only manager 5's rows are removed. The row for "6" is still there until the next step.
        store.removeLockInfosByManager(manager);
        assertEquals(0, store.getLockInfosByManager(manager).size());
        // A newly built info with the same fields removes the stored row, so removal goes by
        // content and not by the saved instance.
        store.removeLockInfo(new WIFILockInfo(null, "6", "com.example.mail"));
        assertEquals(0, store.getLockInfosByManager(new WIFILockManager(6L, "", "", false)).size());
    }

    @Test
    public void visitorManagerKeepsFindsDeletes() {
        VisitorManager visitors = new VisitorManager(context);
        // A new store reports no visitors at all.
        assertFalse(visitors.hasVisitors());
        visitors.addVisitor("com.example.game");
        assertTrue(visitors.hasVisitors());
        visitors.removeVisitor("com.example.game");
        assertFalse(visitors.hasVisitors());
    }

    @Test
    public void lookMyPrivateStoreKeepsFindsDeletes() {
        LookMyPrivateStore store = new LookMyPrivateStore(context);
        LookMyPrivate look = new LookMyPrivate();
        look.setLookDate(new Date(1000L));
        look.setResolver("applock.theme.style");
        // The id returned by insert is set on the object, so save updates that same row. That is
        // why loadAll still holds one row, now carrying the new path.
        look.setId(store.insert(look));
        look.setPicPath("/tmp/pic.jpg");
        store.save(look);
        assertEquals(1, store.loadAll().size());
        assertEquals("/tmp/pic.jpg", store.loadAll().get(0).getPicPath());
        store.deleteAll();
        assertEquals(0, store.loadAll().size());
    }

    @Test
    public void appLockControllerLocksAndUnlocksAnInstalledApp() {
        // A fake launcher activity for com.example.game. Once it is registered under
        // MAIN/LAUNCHER, the package manager lists the app as installed.
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = "com.example.game";
        ri.activityInfo.name = "com.example.game.Main";
        ri.activityInfo.applicationInfo = new ApplicationInfo();
        ri.activityInfo.applicationInfo.packageName = "com.example.game";
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(launcher, ri);

        AppLockController controller = new AppLockController(context);
        // init() has to run before getAllLockInfos can list the installed apps.
        controller.init();
        CommLockInfo game = null;
        for (CommLockInfo info : controller.getAllLockInfos()) {
            // The app's own package never appears among the apps that can be locked.
            assertFalse(info.getPackageName().equals(context.getPackageName()));
            if (info.getPackageName().equals("com.example.game")) game = info;
        }
        assertNotNull(game);
        assertFalse(controller.isLocked("com.example.game"));
        controller.addLockApp("com.example.game");
        // A second controller also sees the lock, so the lock is persisted and not only held by
        // the first instance.
        assertTrue(new AppLockController(context).isLocked("com.example.game"));
        assertEquals(1, controller.getLockedApps().size());
        controller.removeLockApp("com.example.game");
        assertFalse(controller.isLocked("com.example.game"));
        // removePackage drops the app's row entirely. Since it was the only launcher app, the list
        // ends up empty.
        controller.removePackage("com.example.game");
        assertEquals(0, controller.getAllLockInfos().size());
    }
}
