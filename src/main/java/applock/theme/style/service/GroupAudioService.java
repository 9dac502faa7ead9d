/*
 * Opens the "hideiaudio" database under app storage and lists audio groups by parent id. Each
 * instance holds its own writable session.
 */
package applock.theme.style.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import applock.theme.style.StoragePaths;
import applock.theme.style.data.DaoMaster;
import applock.theme.style.data.GroupAudio;
import applock.theme.style.data.GroupAudioDao.GroupAudioDao;

import java.util.List;

/**
 * Reads the audio groups kept in the "hideiaudio" database beside the hidden audios.
 */
public class GroupAudioService {

    private GroupAudioDao groupDao;

    public GroupAudioService(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context,
                StoragePaths.getAppStoragePath(context, "hideiaudio"), null);
        SQLiteDatabase db = helper.getWritableDatabase();
        groupDao = new DaoMaster(db).newSession().getGroupAudioDao();
    }

    /**
     * The groups whose parent is parentId (-1 is the top level).
     */
    public List<GroupAudio> getGroupAudios(int parentId) {
        // Returns an empty list when the parent has no groups.
        return groupDao.queryBuilder().where(GroupAudioDao.Properties.ParentId.eq(parentId)).list();
    }
}
