/*
 * Keeps time manager entries in the "timemanagerinfo" database and builds, for one entry, the full
 * list of lockable apps marked with whether that entry covers each. getLockedAppsFor joins
 * AppLockController's lock infos with TimeLockStore's rows by package name; the other methods are
 * plain DAO calls that return -1, false, null or an empty list when the DAO is not open.
 */
package applock.theme.style.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import applock.theme.style.AppLockApplication;
import applock.theme.style.data.CommLockInfo;
import applock.theme.style.data.TimeLockInfo;
import applock.theme.style.data.TimeManagerInfo;
import applock.theme.style.data.DaoMaster;
import applock.theme.style.data.DaoSession;
import applock.theme.style.data.TimeManagerInfoDao.TimeManagerInfoDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class TimeManagerStore {
    private TimeManagerInfoDao timeManagerDao = null;
    private DaoSession daoSession = null;
    private Context context = null;

    public TimeManagerStore(Context ctx) {
        this.context = ctx;
        openDatabase(ctx);
    }

    /**
     * Returns the row id greenDAO assigns on insert.
     */
    public long insert(TimeManagerInfo tm) {
        if (timeManagerDao != null) {
            return timeManagerDao.insert(tm);
        }
        return -1;
    }

    public List<TimeManagerInfo> getAll() {
        List<TimeManagerInfo> results = new ArrayList<TimeManagerInfo>();
        if (timeManagerDao != null) {
            results = timeManagerDao.loadAll();
        }
        return results;
    }

    public void openDatabase(Context ctx) {
        if (timeManagerDao == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(
                    ctx, "timemanagerinfo", null);
            SQLiteDatabase db = helper.getWritableDatabase();
            daoSession = new DaoMaster(db).newSession();
            timeManagerDao = daoSession.getTimeManagerInfoDao();
        }
    }

    public boolean deleteById(long id) {
        if (timeManagerDao != null) {
            timeManagerDao.queryBuilder()
                    .where(TimeManagerInfoDao.Properties.Id.eq(id)).buildDelete().executeDeleteWithoutDetachingEntities();
            return true;
        }
        return false;
    }

    public TimeManagerInfo getById(long id) {
        if (timeManagerDao != null) {
            // Queries by primary key, so at most one row is expected; the first match is returned,
            // or null when none exists.
            Iterator<TimeManagerInfo> it = timeManagerDao.queryBuilder()
                    .where(TimeManagerInfoDao.Properties.Id.eq(id)).list().iterator();
            if (it.hasNext()) {
                return it.next();
            }
        }
        return null;
    }

    public boolean save(TimeManagerInfo tm) {
        if (timeManagerDao != null) {
            timeManagerDao.insertOrReplace(tm);
            return true;
        }
        return false;
    }

    /**
     * Builds fresh controller and store objects on each call, so it reads the current database
     * state. Each app's isLocked flag is overwritten: true when any TimeLockInfo row of this
     * manager has the same package name. Example: apps A, B and C with rows for B only leave just
     * B marked locked. The list is then sorted with the application's shared comparator.
     */
    public List<CommLockInfo> getLockedAppsFor(TimeManagerInfo tm) {
        List<TimeLockInfo> results = new ArrayList<TimeLockInfo>();
        List<CommLockInfo> apps = new ArrayList<CommLockInfo>();
        AppLockController appLockController = new AppLockController(context);
        appLockController.init();
        apps = appLockController.getAllLockInfos();
        TimeLockStore timeLockStore = new TimeLockStore(context);
        results = timeLockStore.getByTimeManager(tm);

        for (CommLockInfo info : apps) {
            boolean isLocked = false;
            for (TimeLockInfo tl : results) {
                if (tl.getPackageName().equals(info.getPackageName())) {
                    isLocked = true;
                    break;
                }
            }
            info.setIsLocked(isLocked);
        }
        Collections.sort(apps, AppLockApplication.commLockInfoComparator);
        return apps;
    }
}
