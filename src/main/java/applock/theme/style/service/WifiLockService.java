/*
 * Stores WIFILockManager records in a database named "wifiLockManager" and reads the device's
 * saved Wi-Fi networks. getAppLockList combines every app from AppLockController with the app rows
 * that WifiLockInfoManager holds for one manager id, and marks the matches as locked. getWifiSsids
 * turns Wi-Fi on when it reads as off, disabling or unknown, reads the configured networks, and
 * then turns Wi-Fi off again.
 */
package applock.theme.style.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import applock.theme.style.AppLockApplication;
import applock.theme.style.data.CommLockInfo;
import applock.theme.style.data.WIFILockInfo;
import applock.theme.style.data.WIFILockManager;
import applock.theme.style.data.DaoMaster;
import applock.theme.style.data.DaoSession;
import applock.theme.style.data.WIFILockManagerDao.WIFILockManagerDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WifiLockService {
    private WIFILockManagerDao wifiLockManagerDao = null;
    private Context context = null;
    private DaoSession daoSession = null;

    public WifiLockService(Context context) {
        this.context = context;
        initDatabase(context);
    }

    public long insertManager(WIFILockManager lockManager) {
        // Returns the new row id, or -1 when the DAO is null.
        return (wifiLockManagerDao != null) ? wifiLockManagerDao.insert(lockManager) : -1;
    }

    public WIFILockManager findManagerById(long id) {
        List<WIFILockManager> list = null;
        if (wifiLockManagerDao != null) {
            // A query on the key returns at most one row; the loop returns the first, and null is
            // returned when there is none.
            list = wifiLockManagerDao.queryBuilder()
                    .where(WIFILockManagerDao.Properties.Id.eq(id)).list();
            for (WIFILockManager m : list) {
                return m;
            }
        }

        return null;
    }

    public List<WIFILockManager> getAllManagers() {
        List<WIFILockManager> list = new ArrayList<WIFILockManager>();

        if (wifiLockManagerDao != null) {
            list = wifiLockManagerDao.loadAll();
        }

        return list;
    }

    public void initDatabase(Context context) {
        // Makes repeat calls do nothing, so the session is opened only once.
        if (wifiLockManagerDao == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context,
                    "wifiLockManager", null);
            SQLiteDatabase db = helper.getWritableDatabase();
            daoSession = new DaoMaster(db).newSession();
            wifiLockManagerDao = daoSession.getWIFILockManagerDao();
        }
    }

    public List<String> getWifiSsids() {
        List<String> list = new ArrayList<String>();
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        int wifiState = wifiManager.getWifiState();

        if (wifiState == WifiManager.WIFI_STATE_DISABLED
                || wifiState == WifiManager.WIFI_STATE_DISABLING
                || wifiState == WifiManager.WIFI_STATE_UNKNOWN) {

            // Wi-Fi is switched on so the configured networks can be read while it is off, then off
            // again.
            wifiManager.setWifiEnabled(true);
            List<WifiConfiguration> configurations = wifiManager.getConfiguredNetworks();
            if (configurations != null && configurations.size() > 0) {
                for (WifiConfiguration configuration : configurations) {
                    // Configured SSIDs are stored in double quotes, and replace strips every
                    // quote, so "\"Home\"" becomes Home.
                    list.add(configuration.SSID.replace("\"", ""));
                }
            }
            // Wi-Fi is switched off afterwards even when the earlier state was UNKNOWN rather than
            // off.
            wifiManager.setWifiEnabled(false);
        } else {
            List<WifiConfiguration> configurations = wifiManager.getConfiguredNetworks();
            if (configurations != null && configurations.size() > 0) {
                for (WifiConfiguration configuration : configurations) {
                    list.add(configuration.SSID.replace("\"", ""));
                }
            }
        }
        return list;
    }

    public List<CommLockInfo> getAppLockList(long managerId) {
        List<CommLockInfo> list = new ArrayList<CommLockInfo>();

        if (wifiLockManagerDao != null) {
            AppLockController appLockController = new AppLockController(context);
            appLockController.init();
            list = appLockController.getAllLockInfos();
            WifiLockInfoManager wifiLockInfoManager = new WifiLockInfoManager(this.context);
            // getLockInfosByManager reads only getId, so a temporary manager holding just
            // managerId is enough; the empty strings and false go unused there.
            List<WIFILockInfo> lockInfos = wifiLockInfoManager
                    .getLockInfosByManager(new WIFILockManager(managerId, "", "", false));

            for (CommLockInfo info : list) {
                boolean isLocked = false;
                for (WIFILockInfo model : lockInfos) {
                    // Matching is by package name only.
                    if (info.getPackageName().equals(model.getPackageName())) {
                        isLocked = true;
                        break;
                    }
                }
                info.setIsLocked(isLocked);
            }
        }
        // The sort runs even when the DAO is null and the list is empty.
        Collections.sort(list, AppLockApplication.commLockInfoComparator);
        return list;
    }

    public boolean deleteManager(WIFILockManager lockManager) {
        boolean result = false;
        if (wifiLockManagerDao != null) {
            wifiLockManagerDao.queryBuilder()
                    .where(WIFILockManagerDao.Properties.Id.eq(lockManager.getId().intValue()))
                    .buildDelete().executeDeleteWithoutDetachingEntities();

            result = true;
        }

        return result;
    }

    public boolean isWifiEnabled() {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        if (wifiManager != null) {
            // Only ENABLED counts, so ENABLING returns false.
            return (wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED);
        }

        return false;
    }

    public boolean saveManager(WIFILockManager manager) {
        boolean result = false;
        if (wifiLockManagerDao != null) {
            // Replaces the manager with the same id, or inserts it if none exists.
            wifiLockManagerDao.insertOrReplace(manager);
            result = true;
        }

        return result;
    }
}
