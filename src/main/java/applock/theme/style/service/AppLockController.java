/*
 * Keeps an in-memory list of launcher apps and answers whether a package should be locked. init
 * fills the list from the package manager and marks each entry from the database. addLockApp and
 * removeLockApp write both the database and the matching list entry, so the two stay in step.
 * isLocked also consults the visitor, time and Wi-Fi lock stores on every call.
 */
package applock.theme.style.service;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import applock.theme.style.AppLockApplication;
import applock.theme.style.data.CommLockInfo;
import applock.theme.style.data.CommLockInfoDao.CommLockInfoDao;
import applock.theme.style.data.DaoMaster;
import applock.theme.style.data.TimeLockInfo;
import applock.theme.style.data.TimeManagerInfo;
import applock.theme.style.data.WIFILockInfo;
import applock.theme.style.data.WIFILockManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The installed launcher apps (less this one) as CommLockInfo; the locked packages are the rows
 * of the "commlockinfo" database.
 */
public class AppLockController {
    private Context context;
    private CommLockInfoDao lockInfoDao;
    /**
     * Starts empty; nothing is listed until init is called.
     */
    private List<CommLockInfo> apps = new ArrayList<CommLockInfo>();

    public AppLockController(Context context) {
        this.context = context;
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "commlockinfo", null);
        // One writable session serves the controller's whole lifetime; every lock query and change
        // goes through it.
        lockInfoDao = new DaoMaster(helper.getWritableDatabase()).newSession().getCommLockInfoDao();
    }

    /** Reads the installed launcher apps and marks the locked ones. */
    public void init() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // A fresh list replaces the old one, so entries from an earlier init are dropped rather
        // than merged.
        apps = new ArrayList<CommLockInfo>();
        for (ResolveInfo ri : context.getPackageManager().queryIntentActivities(intent, 0)) {
            addInfo(ri.activityInfo.applicationInfo);
        }
    }

    private void addInfo(ApplicationInfo appInfo) {
        String pkg = appInfo.packageName;
        // An app with several launcher activities comes up once per activity; the find check keeps
        // a single entry per package, and this app itself is never listed.
        if (pkg.equals(context.getPackageName()) || find(pkg) != null) {
            return;
        }
        CommLockInfo info = new CommLockInfo(null, pkg, isLockedApp(pkg), false);
        info.setAppInfo(appInfo);
        apps.add(info);
    }

    /**
     * Linear search by package name; returns null when the package is absent.
     */
    private CommLockInfo find(String pkg) {
        for (CommLockInfo info : apps) {
            if (info.getPackageName().equals(pkg)) {
                return info;
            }
        }
        return null;
    }

    public List<CommLockInfo> getAllLockInfos() {
        // Returns the live list, so later init, addPackage or removePackage calls show through it.
        return apps;
    }

    public List<CommLockInfo> getLockedApps() {
        List<CommLockInfo> locked = new ArrayList<CommLockInfo>();
        for (CommLockInfo info : apps) {
            // Uses the in-memory flag, so the result matches the database only after init or the
            // add and remove methods.
            if (info.getIsLocked()) {
                locked.add(info);
            }
        }
        return locked;
    }

    public boolean isLocked(String pkg) {
        return isLockedApp(pkg) || isModeLocked(pkg);
    }

    private boolean isLockedApp(String pkg) {
        // Any number of matching rows counts as locked.
        return lockInfoDao.queryBuilder().where(CommLockInfoDao.Properties.PackageName.eq(pkg)).count() > 0;
    }

    /**
     * The lock modes: a time lock that is on while its hours (and its days, where it has them)
     * hold, a Wi-Fi lock that is on while connected to its SSID, and the visitor apps while visitor
     * mode is on.
     */
    private boolean isModeLocked(String pkg) {
        if (AppLockApplication.getInstance().isVisitorMode()) {
            for (CommLockInfo info : new VisitorManager(context).getAppLockList()) {
                if (info.getIsLocked() && info.getPackageName().equals(pkg)) {
                    return true;
                }
            }
        }
        Calendar now = Calendar.getInstance();
        // Milliseconds since midnight at minute precision: 14:30 gives 14*3600000 + 30*60000 =
        // 52200000, which is compared with the start and end times.
        long time = now.get(Calendar.HOUR_OF_DAY) * 3600000L + now.get(Calendar.MINUTE) * 60000L;
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so Monday gives (2+5)%7=0 and Sunday gives
        // (1+5)%7=6, an index into the seven weekDays characters.
        int day = (now.get(Calendar.DAY_OF_WEEK) + 5) % 7; // Monday is 0
        TimeLockStore timeLockStore = new TimeLockStore(context);
        for (TimeManagerInfo tm : new TimeManagerStore(context).getAll()) {
            // A start after the end wraps past midnight: with 22:00 to 06:00, both 23:00 and 05:00
            // fall inside. The end is exclusive, and equal start and end times match no time at
            // all.
            boolean inHours = tm.getStartTime() <= tm.getEndTime()
                    ? time >= tm.getStartTime() && time < tm.getEndTime()
                    : time >= tm.getStartTime() || time < tm.getEndTime();
            // An entry whose repeat flag is false or null applies on every day.
            boolean onDay = !Boolean.TRUE.equals(tm.getIsRepeat()) || tm.getWeekDays().charAt(day) == '1';
            if (tm.getTimeIsOn() && inHours && onDay) {
                for (TimeLockInfo tl : timeLockStore.getByTimeManager(tm)) {
                    if (tl.getPackageName().equals(pkg)) {
                        return true;
                    }
                }
            }
        }
        WifiInfo wifiInfo = ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        // getSSID wraps the name in quotes, which are stripped to match the stored name; with no
        // connection info ssid is null and no manager matches.
        String ssid = wifiInfo == null ? null : wifiInfo.getSSID().replace("\"", "");
        WifiLockInfoManager wifiLockInfoManager = new WifiLockInfoManager(context);
        for (WIFILockManager manager : new WifiLockService(context).getAllManagers()) {
            if (manager.getIsOn() && manager.getSsidName().equals(ssid)) {
                for (WIFILockInfo wl : wifiLockInfoManager.getLockInfosByManager(manager)) {
                    if (wl.getPackageName().equals(pkg)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public void addLockApp(String pkg) {
        // Guards against a second row for the same package.
        if (!isLockedApp(pkg)) {
            lockInfoDao.insert(new CommLockInfo(null, pkg, true, false));
        }
        CommLockInfo info = find(pkg);
        if (info != null) {
            info.setIsLocked(true);
        }
    }

    public void removeLockApp(String pkg) {
        // Deletes every row for the package in one statement.
        lockInfoDao.queryBuilder().where(CommLockInfoDao.Properties.PackageName.eq(pkg))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        CommLockInfo info = find(pkg);
        if (info != null) {
            info.setIsLocked(false);
        }
    }

    /** A newly installed app joins the list unlocked. */
    public void addPackage(String pkg) {
        try {
            // A package that is not installed is ignored.
            addInfo(context.getPackageManager().getApplicationInfo(pkg, 0));
        } catch (PackageManager.NameNotFoundException e) {
        }
    }

    /** A removed app leaves the list and loses its lock. */
    public void removePackage(String pkg) {
        // Dropped from the database first, then from the list; a package that was never listed
        // leaves the list unchanged.
        removeLockApp(pkg);
        apps.remove(find(pkg));
    }
}
