/*
 * Keeps a table of package names in a database named "visitorModel" and merges it into the full
 * app list. getAppLockList takes every CommLockInfo from AppLockController and marks as locked
 * each app whose package name has a stored row. It then sorts the list with the application's
 * comparator. The constructor opens the database, and each method checks visitorModelDao before
 * using it.
 */
package applock.theme.style.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import applock.theme.style.AppLockApplication;
import applock.theme.style.data.CommLockInfo;
import applock.theme.style.data.VisitorModel;
import applock.theme.style.data.DaoMaster;
import applock.theme.style.data.DaoSession;
import applock.theme.style.data.VisitorModelDao.VisitorModelDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VisitorManager {

    private Context context = null;
    private DaoSession daoSession = null;
    private VisitorModelDao visitorModelDao = null;

    public VisitorManager(Context context) {
        this.context = context;
        initDatabase();
    }

    public void initDatabase() {
        // There is no null guard, so each call opens a new session and replaces the DAO.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "visitorModel", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        daoSession = new DaoMaster(db).newSession();
        visitorModelDao = daoSession.getVisitorModelDao();
    }

    /**
     * 添加访客
     */
    public boolean addVisitor(String packageName) {
        boolean result = false;

        if (visitorModelDao != null) {
            // A null key lets the DAO assign one. Nothing stops a package from being added twice,
            // and removeVisitor deletes every row with that name.
            VisitorModel visitorModel = new VisitorModel(null, packageName);
            visitorModelDao.insert(visitorModel);
            result = true;
        }

        return result;
    }

    /**
     * 获取所有应用程序列表
     */
    public List<CommLockInfo> getAppLockList() {
        // Stays empty when the DAO is null; the sort below still runs.
        List<CommLockInfo> list = new ArrayList<CommLockInfo>();

        if (visitorModelDao != null) {
            List<VisitorModel> models = visitorModelDao.loadAll();
            AppLockController appLockController = new AppLockController(this.context);
            appLockController.init();
            list = appLockController.getAllLockInfos();
            for (CommLockInfo info : list) {
                boolean isLocked = false;
                // A nested linear scan, so the cost grows with stored rows times installed apps.
                for (VisitorModel model : models) {
                    if (model.getPackageName().equals(info.getPackageName())) {
                        isLocked = true;
                        break;
                    }
                }
                info.setIsLocked(isLocked);
            }
        }
        Collections.sort(list, AppLockApplication.commLockInfoComparator);
        return list;
    }

    public boolean removeVisitor(String packageName) {
        boolean result = false;

        if (visitorModelDao != null) {
            visitorModelDao.queryBuilder().where(VisitorModelDao.Properties.PackageName.eq(packageName))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
            // True even when no row matched the package name.
            result = true;
        }

        return result;
    }

    public boolean hasVisitors() {
        // Loads every row only to test whether there is at least one.
        if (visitorModelDao != null && visitorModelDao.loadAll().size() > 0) {
            return true;
        }
        return false;
    }
}
