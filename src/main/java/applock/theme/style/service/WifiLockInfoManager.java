/*
 * Stores per-app WIFILockInfo rows in a database named "wifiLockInfo", each tied to a Wi-Fi lock
 * manager through BeyoundWifiManager. Saving uses insertOrReplace. Removal deletes either one
 * package under one manager or every row of a manager. Save and remove return false when the DAO
 * or the argument is null.
 */
package applock.theme.style.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import applock.theme.style.data.WIFILockInfo;
import applock.theme.style.data.DaoMaster;
import applock.theme.style.data.DaoSession;
import applock.theme.style.data.WIFILockInfoDao.WIFILockInfoDao;
import applock.theme.style.data.WIFILockManager;

import java.util.ArrayList;
import java.util.List;

public class WifiLockInfoManager {
    private Context context = null;
    private WIFILockInfoDao wifiLockInfoDao = null;
    private DaoSession daoSession = null;

    public WifiLockInfoManager(Context context) {
        this.context = context;
        initDatabase();
    }

    public void initDatabase() {
        // Makes repeat calls do nothing, so the session is opened only once.
        if (wifiLockInfoDao == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "wifiLockInfo",
                    null);
            SQLiteDatabase db = helper.getWritableDatabase();
            daoSession = new DaoMaster(db).newSession();
            wifiLockInfoDao = daoSession.getWIFILockInfoDao();
        }
    }

    public boolean removeLockInfo(WIFILockInfo lockInfo) {
        boolean result = false;

        if (wifiLockInfoDao != null && lockInfo != null) {
            // Both conditions must match, so the same package under another manager is kept; the
            // result is true even when no row is deleted.
            wifiLockInfoDao.queryBuilder()
                    .where(WIFILockInfoDao.Properties.PackageName.eq(lockInfo.getPackageName()),
                            WIFILockInfoDao.Properties.BeyoundWifiManager.eq(lockInfo
                                    .getBeyoundWifiManager())).buildDelete().executeDeleteWithoutDetachingEntities();
            result = true;
        }
        return result;
    }

    public boolean removeLockInfosByManager(WIFILockManager manager) {
        boolean result = false;

        if (wifiLockInfoDao != null && manager != null) {
            // manager.getId() must not be null, and intValue narrows the long id to an int.
            wifiLockInfoDao.queryBuilder()
                    .where(WIFILockInfoDao.Properties.BeyoundWifiManager.eq(manager
                            .getId().intValue())).buildDelete().executeDeleteWithoutDetachingEntities();
            result = true;
        }
        return result;
    }

    public List<WIFILockInfo> getLockInfosByManager(WIFILockManager manager) {
        List<WIFILockInfo> infos = new ArrayList<WIFILockInfo>();

        if (wifiLockInfoDao != null) {
            // manager is not null-checked here. The id is compared as its decimal string, so id 7
            // matches "7".
            infos = wifiLockInfoDao.queryBuilder()
                    .where(WIFILockInfoDao.Properties.BeyoundWifiManager.eq(String.valueOf(manager
                            .getId().intValue()))).list();
        }
        return infos;
    }

    public boolean saveLockInfo(WIFILockInfo lockInfo) {
        boolean result = false;

        if (wifiLockInfoDao != null && lockInfo != null) {
            // Overwrites a row with the same key, or inserts a new one.
            wifiLockInfoDao.insertOrReplace(lockInfo);
            result = true;
        }

        return result;
    }
}
