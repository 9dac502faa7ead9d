/*
 * Hides folders or files by renaming them in place and recording their old and new paths in the
 * "hidefile" database. restoreFile renames them back and deletes the record; deleteFile removes
 * from disk only and leaves records alone.
 */
package applock.theme.style.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import applock.theme.style.StoragePaths;
import applock.theme.style.data.DaoMaster;
import applock.theme.style.data.HideFile;
import applock.theme.style.data.HideFileDao.HideFileDao;
import applock.theme.style.model.FolderInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Hides files and folders by renaming them to "parent/.name.Vaultkeep" and keeps a record of old and
 * new paths.
 */
public class HideFileService {

    private HideFileDao fileDao;

    public HideFileService(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context,
                StoragePaths.getAppStoragePath(context, "hidefile"), null);
        SQLiteDatabase db = helper.getWritableDatabase();
        fileDao = new DaoMaster(db).newSession().getHideFileDao();
    }

    public List<HideFile> getFilesByGroup(int groupId) {
        // Records of one group; returns an empty list when there are none.
        return fileDao.queryBuilder().where(HideFileDao.Properties.BeyondGroupId.eq(groupId)).list();
    }

    /**
     * The entries of a directory, each with the number of entries it holds; null when dirPath is
     * not a readable directory.
     */
    public List<FolderInfo> getFolders(String dirPath) {
        File[] files = new File(dirPath).listFiles();
        if (files == null) {
            return null;
        }
        List<FolderInfo> list = new ArrayList<FolderInfo>();
        for (File file : files) {
            // list() is null for a plain file or an unreadable folder, which is counted as 0.
            String[] children = file.list();
            list.add(new FolderInfo(file.getName(), file.getPath(), children != null ? children.length : 0));
        }
        return list;
    }

    public boolean hideFolder(FolderInfo item, int groupId) {
        File file = new File(item.getPath());
        String parentPath = StoragePaths.getHiddenParentPath(item.getPath());
        // An empty parent path means no hidden location could be built, so nothing is renamed.
        if (!file.exists() || parentPath.isEmpty()) {
            return false;
        }
        File newFile = new File(parentPath + item.getName() + StoragePaths.getHiddenFolderName());
        // The record is written only after the rename succeeds, so a failed rename leaves no
        // record.
        if (file.renameTo(newFile)) {
            fileDao.insertOrReplace(new HideFile(null, groupId, item.getName(), item.getPath(), newFile.getPath(),
                    new Date().getTime()));
            return true;
        }
        return false;
    }

    /**
     * Drops the record and renames the hidden file or folder back to its old path.
     */
    public boolean restoreFile(HideFile file) {
        fileDao.delete(file);
        return new File(file.getNewPathUrl()).renameTo(new File(file.getOldPathUrl()));
    }

    /**
     * Deletes the file, or the folder with everything in it, at path.
     */
    public boolean deleteFile(String path) {
        File file = new File(path);
        // listFiles is null for a plain file, which ends the recursion; children go first because
        // a folder must be empty before it can be deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child.getPath());
            }
        }
        // The result covers only this path; a child that fails to delete keeps the folder in place
        // and makes this false.
        return file.delete();
    }
}
