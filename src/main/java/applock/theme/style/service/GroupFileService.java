/*
 * Opens the "hidefile" database under app storage, the same one HideFileService uses, and lists
 * file groups by parent id.
 */
package applock.theme.style.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import applock.theme.style.StoragePaths;
import applock.theme.style.data.DaoMaster;
import applock.theme.style.data.GroupFile;
import applock.theme.style.data.GroupFileDao.GroupFileDao;

import java.util.List;

/**
 * Reads the file groups kept in the "hidefile" database beside the hidden files.
 */
public class GroupFileService {

    private GroupFileDao groupDao;

    public GroupFileService(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context,
                StoragePaths.getAppStoragePath(context, "hidefile"), null);
        SQLiteDatabase db = helper.getWritableDatabase();
        groupDao = new DaoMaster(db).newSession().getGroupFileDao();
    }

    /**
     * The groups whose parent is parentId (-1 is the top level).
     */
    public List<GroupFile> getGroupFiles(int parentId) {
        // Returns an empty list when the parent has no groups.
        return groupDao.queryBuilder().where(GroupFileDao.Properties.ParentId.eq(parentId)).list();
    }
}
