/*
 * Stores links between package names and time manager entries in the "timelockinfo" database,
 * keyed by the manager's id in the BeyondTimeManager column. Callers add one link per package,
 * list the links of one manager, and delete by manager, by package or by both. Each method does
 * nothing and returns false or an empty list when the DAO is not open.
 */
package applock.theme.style.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import applock.theme.style.data.TimeLockInfo;
import applock.theme.style.data.DaoMaster;
import applock.theme.style.data.DaoSession;
import applock.theme.style.data.TimeLockInfoDao.TimeLockInfoDao;
import applock.theme.style.data.TimeManagerInfo;

import java.util.ArrayList;
import java.util.List;

public class TimeLockStore {
    private TimeLockInfoDao timeLockDao = null;
    private DaoSession daoSession = null;
    private Context context = null;

    public TimeLockStore(Context ctx) {
        this.context = ctx;
        openDatabase(ctx);
    }

    public void openDatabase(Context ctx) {
        if (timeLockDao == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(
                    ctx, "timelockinfo", null);
            SQLiteDatabase db = helper.getWritableDatabase();
            daoSession = new DaoMaster(db).newSession();
            timeLockDao = daoSession.getTimeLockInfoDao();
        }
    }

    /**
     * The manager must have a non-null id; it is narrowed to int to match the column. Returns true
     * even when no row matched.
     */
    public boolean deleteByTimeManager(TimeManagerInfo tm) {
        if (timeLockDao != null) {
            timeLockDao.queryBuilder().where(
                    TimeLockInfoDao.Properties.BeyondTimeManager.eq(tm
                            .getId().intValue())).buildDelete().executeDeleteWithoutDetachingEntities();
            return true;
        }
        return false;
    }

    /**
     * Removes the package's links under all time managers in one delete.
     */
    public boolean deleteByPackage(String packageName) {
        if (timeLockDao != null) {
            timeLockDao
                    .queryBuilder()
                    .where(TimeLockInfoDao.Properties.PackageName.eq(packageName))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
            return true;
        }
        return false;
    }

    /**
     * The null key lets greenDAO assign a new id, so adding the same package twice for one manager
     * stores two rows, and deleteByPackageAndTimeManager later removes both.
     */
    public boolean addTimeLock(String packageName, TimeManagerInfo tm) {
        if (timeLockDao != null) {
            TimeLockInfo tl = new TimeLockInfo(null, tm.getId().intValue(), packageName);
            timeLockDao.insert(tl);
            return true;
        }
        return false;
    }

    public List<TimeLockInfo> getByTimeManager(TimeManagerInfo tm) {
        List<TimeLockInfo> results = new ArrayList<TimeLockInfo>();
        if (timeLockDao != null) {
            results = timeLockDao.queryBuilder().where(
                    TimeLockInfoDao.Properties.BeyondTimeManager.eq(tm.getId().intValue()))
                    .list();
        }
        return results;
    }

    public boolean deleteByPackageAndTimeManager(String packageName,
            TimeManagerInfo tm) {
        if (timeLockDao != null) {
            // The two conditions passed to where are joined with AND, so only this package's rows
            // under this manager are removed.
            timeLockDao
                    .queryBuilder()
                    .where(TimeLockInfoDao.Properties.BeyondTimeManager.eq(tm
                            .getId().intValue()),
                            TimeLockInfoDao.Properties.PackageName
                                    .eq(packageName)).buildDelete().executeDeleteWithoutDetachingEntities();
            return true;
        }
        return false;
    }
}
