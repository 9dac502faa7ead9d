/*
 * Opens the "hideimage" database under app storage and lists image groups by parent id. Each
 * instance holds its own writable session.
 */
package applock.theme.style.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import applock.theme.style.StoragePaths;
import applock.theme.style.data.DaoMaster;
import applock.theme.style.data.GroupImage;
import applock.theme.style.data.GroupImageDao.GroupImageDao;

import java.util.List;

/**
 * Reads the image groups kept in the "hideimage" database beside the hidden images.
 */
public class GroupImageService {

    private GroupImageDao groupDao;

    public GroupImageService(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context,
                StoragePaths.getAppStoragePath(context, "hideimage"), null);
        SQLiteDatabase db = helper.getWritableDatabase();
        groupDao = new DaoMaster(db).newSession().getGroupImageDao();
    }

    /**
     * The groups whose parent is parentId (-1 is the top level).
     */
    public List<GroupImage> getGroupImages(int parentId) {
        // Returns an empty list when the parent has no groups.
        return groupDao.queryBuilder().where(GroupImageDao.Properties.ParentId.eq(parentId)).list();
    }
}
