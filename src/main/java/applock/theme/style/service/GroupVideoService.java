/*
 * Opens the "hidevideo" database under app storage and lists video groups by parent id. Each
 * instance holds its own writable session.
 */
package applock.theme.style.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import applock.theme.style.StoragePaths;
import applock.theme.style.data.DaoMaster;
import applock.theme.style.data.GroupVideo;
import applock.theme.style.data.GroupVideoDao.GroupVideoDao;

import java.util.List;

/**
 * Reads the video groups kept in the "hidevideo" database beside the hidden videos.
 */
public class GroupVideoService {

    private GroupVideoDao groupDao;

    public GroupVideoService(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context,
                StoragePaths.getAppStoragePath(context, "hidevideo"), null);
        SQLiteDatabase db = helper.getWritableDatabase();
        groupDao = new DaoMaster(db).newSession().getGroupVideoDao();
    }

    /**
     * The groups whose parent is parentId (-1 is the top level).
     */
    public List<GroupVideo> getGroupVideos(int parentId) {
        // Returns an empty list when the parent has no groups.
        return groupDao.queryBuilder().where(GroupVideoDao.Properties.ParentId.eq(parentId)).list();
    }
}
