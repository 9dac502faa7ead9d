/*
 * Keeps hidden images in step across the file system, the "hideimage" database and MediaStore.
 * getLocalImages lists candidates; hideImage renames a file to its hidden path, stores a record
 * and deletes the MediaStore row; restoreImage renames it back, drops the record and rescans the
 * file; deleteImage removes the hidden file. Every method relies on init having opened the
 * database, which the constructor does.
 */
package applock.theme.style.service;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaScannerConnection;
import android.provider.MediaStore;

import applock.theme.style.StoragePaths;
import applock.theme.style.data.DaoMaster;
import applock.theme.style.data.HideImage;
import applock.theme.style.data.HideImageDao.HideImageDao;
import applock.theme.style.model.FileInfo;
import applock.theme.style.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Hides images as HideVideoManager hides videos: the file is renamed to its hidden path, a record
 * keeps old and new paths, and the MediaStore row is removed (restore adds it back).
 */
public class HideImageService {

    private Context context;
    /**
     * Null until init opens the database.
     */
    private HideImageDao imageDao = null;

    public HideImageService(Context context) {
        this.context = context;
        init();
    }

    /**
     * Opens the database once, making the app storage folder it lives in first.
     */
    public void init() {
        // The guard keeps a second init from opening another session.
        if (imageDao == null) {
            File dbFile = new File(StoragePaths.getAppStoragePath(context, "hideimage"));
            if (dbFile.getParentFile() != null) {
                // The database lives at a full path under app storage, so its folder must exist
                // before the helper creates the file.
                dbFile.getParentFile().mkdirs();
            }
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, dbFile.getPath(), null);
            SQLiteDatabase db = helper.getWritableDatabase();
            imageDao = new DaoMaster(db).newSession().getHideImageDao();
        }
    }

    public List<HideImage> getImagesByGroup(int groupId) {
        return imageDao.queryBuilder().where(HideImageDao.Properties.BeyondGroupId.eq(groupId)).list();
    }

    /**
     * The images of the device's MediaStore; an empty list when there is no cursor.
     */
    public List<FileInfo> getLocalImages() {
        List<FileInfo> list = new ArrayList<FileInfo>();
        // A null projection reads every column; getColumnIndexOrThrow throws if one of the named
        // columns is missing.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.TITLE));
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                String displayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));
                String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE));
                long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE));
                // Rows without a display name are skipped, since the hidden name is built from it.
                if (StringUtil.isEmpty(displayName)) {
                    continue;
                }
                list.add(new FileInfo(id, title, path, displayName, mimeType, size));
            }
            cursor.close();
        }
        return list;
    }

    /**
     * Moves the file to "parent/.displayName.Vaultkeep", records it and drops its MediaStore row.
     */
    public boolean hideImage(FileInfo info, int groupId) {
        File file = new File(info.getPath());
        if (!file.exists()) {
            return false;
        }
        String parentPath = StoragePaths.getHiddenParentPath(info.getPath());
        if (parentPath.isEmpty()) {
            return false;
        }
        // The new name uses the display name, not the title: "cat.jpg" becomes parentPath +
        // "cat.jpg" + the hidden suffix.
        File newFile = new File(parentPath + info.getDisplayName() + StoragePaths.getHiddenFolderName());
        if (file.renameTo(newFile)) {
            long result = imageDao.insertOrReplace(new HideImage(null, groupId, info.getName(), info.getDisplayName(),
                    info.getMimeType(), info.getPath(), newFile.getPath(), info.getSize(), new Date().getTime()));
            // insertOrReplace returns the row id; the MediaStore row is deleted only when that id
            // is zero or more.
            if (result >= 0) {
                ContentResolver resolver = context.getContentResolver();
                // The row is found by the _ID read in getLocalImages, so info must come from that
                // list.
                resolver.delete(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, info.getId()), null, null);
                return true;
            }
        }
        return false;
    }

    /**
     * Moves a recorded image from its old path to its hidden path and stores the record.
     */
    public boolean hideImage(HideImage image) {
        // Uses the paths already stored in the record, so a restored image can be hidden again at
        // the same place.
        if (new File(image.getOldPathUrl()).renameTo(new File(image.getNewPathUrl()))) {
            imageDao.insertOrReplace(image);
            return true;
        }
        return false;
    }

    /**
     * Renames the file back, then drops the record and hands the file to the media scanner again.
     */
    public boolean restoreImage(HideImage image) {
        // The rename comes first; the record is dropped only once the file is back, so a failed
        // rename leaves the image hidden and recorded.
        if (new File(image.getNewPathUrl()).renameTo(new File(image.getOldPathUrl()))) {
            imageDao.delete(image);
            // The media scanner makes the row at the old path (DATA can no longer be written).
            MediaScannerConnection.scanFile(context, new String[] {image.getOldPathUrl()}, new String[] {image.getMimeType()}, null);
            return true;
        }
        return false;
    }

    /**
     * Drops the hidden file, and the record once the file is gone.
     */
    public boolean deleteImage(HideImage image) {
        File file = new File(image.getNewPathUrl());
        boolean deleted = file.delete();
        // Tested on existence rather than on the delete result, so a record whose file was already
        // missing is also dropped, while the return value is then false.
        if (!file.exists()) {
            imageDao.delete(image);
        }
        return deleted;
    }
}
