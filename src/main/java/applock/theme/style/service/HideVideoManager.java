/*
 * Moves video files to hidden paths and keeps a SQLite record of each one, so they can be listed
 * by group, restored or deleted. hideVideo renames the file to a path built by StoragePaths and
 * stores a HideVideo record with the old and new paths. Only once that record is stored does it
 * delete the MediaStore row, found by the _ID that getLocalVideos read. restoreVideo reverses the
 * rename, drops the record and asks the media scanner to index the old path again.
 * getVideosByGroup passes the records that AudioListFilter.filterVideos picks out to a
 * HideVideoRestoreThread, which calls deleteVideo on each. The record methods go through videoDao,
 * which the constructor sets up through initDatabase.
 */
package applock.theme.style.service;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import applock.theme.style.StoragePaths;
import applock.theme.style.model.FileEntity;
import applock.theme.style.util.DebugLog;
import applock.theme.style.util.StringUtil;
import applock.theme.style.data.HideVideo;
import applock.theme.style.data.DaoMaster;
import applock.theme.style.data.DaoSession;
import applock.theme.style.data.HideVideoDao.HideVideoDao;
import applock.theme.style.files.util.AudioListFilter;
import applock.theme.style.files.util.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HideVideoManager {

    private Context context;
    /**
     * Never reassigned in this class, so the constructor logs the empty string.
     */
    private String logText = "";
    /**
     * Stays null until initDatabase succeeds; every record method checks it before use.
     */
    private HideVideoDao videoDao = null;
    private DaoSession daoSession = null;

    public HideVideoManager(Context context) {
        this.context = context;
        initDatabase();
        DebugLog.debug("morgan", logText);
    }

    /**
     * Decodes one frame of the given thumbnail kind, then scales and center-crops it to exactly tw
     * by th; returns null when the frame can't be decoded.
     */
    public static Bitmap createThumbnail(String path, int tw, int th, int kind) {
        Bitmap b = ThumbnailUtils.createVideoThumbnail(path, kind);
        if (b == null)
            return null;
        DebugLog.debug("morgan", "w" + b.getWidth());
        DebugLog.debug("morgan", "h" + b.getHeight());
        // OPTIONS_RECYCLE_INPUT recycles the full-size frame, so the old bitmap must not be used
        // after this; reassigning b drops its only reference.
        b = ThumbnailUtils.extractThumbnail(b, tw, th, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return b;
    }

    /**
     * Removes the video row (and with it its thumbnails), matched by info.getId() as a MediaStore
     * _ID, as getLocalVideos fills it.
     */
    private void removeFromMediaStore(FileEntity info) {
        ContentResolver resolver = context.getContentResolver();
        resolver.delete(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, info.getId()), null, null);
    }

    /**
     * Re-adds the file at the old path: the media scanner makes its row (DATA can no longer be
     * written into MediaStore).
     */
    private void insertIntoMediaStore(HideVideo infoEntity) {
        // scanFile runs asynchronously and has no callback here, so the MediaStore row may appear
        // after this method returns, or not at all.
        MediaScannerConnection.scanFile(context, new String[] {
                infoEntity.getOldPathUrl()
        }, new String[] {
                infoEntity.getMimeType()
        }, null);
    }

    
    /**
     * 获取隐藏的视频
     */
    public List<HideVideo> getVideosByGroup(int groupId) {
        // Starts empty, so a missing DAO gives an empty list rather than null.
        List<HideVideo> videoList = new ArrayList<HideVideo>();
        if (videoDao != null) {
            videoList = videoDao.queryBuilder().where(HideVideoDao.Properties.BeyondGroupId.eq(groupId)).list();
            // The records picked out here are handed to a thread that calls deleteVideo on each.
            // Their files and rows can therefore disappear after the list has been returned.
            List<HideVideo> staleList = AudioListFilter.filterVideos(videoList);
            if(staleList.size()>0){
                new HideVideoRestoreThread(this, staleList).start();
            }
        }
        return videoList;
    }

    public void initDatabase() {
        // Makes repeat calls do nothing, so each manager opens the session only once.
        if (videoDao == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context,
                    StoragePaths.getAppStoragePath(context, "hidevideo"), null);
            // Opens or creates the database file on the calling thread.
            SQLiteDatabase db = helper.getWritableDatabase();
            daoSession = new DaoMaster(db).newSession();
            videoDao = daoSession.getHideVideoDao();
        }
    }

    /**
     * 隐藏视频
     */
    public boolean hideVideo(FileEntity videoEntity, int groupId) {
        if (videoEntity != null) {
            File file = new File(videoEntity.getPath());
            if (file.exists()) {

                String parentPath = StoragePaths.getHiddenParentPath(videoEntity.getPath());

                // An empty parent path means there is nowhere to hide the file, and nothing is
                // moved.
                if (parentPath.isEmpty())
                    return false;

                // No separator is added, so the name is parentPath, then the display name, then
                // the hidden suffix, joined directly; parentPath must end with its own separator.
                File newFile = new File(parentPath + videoEntity.getDisplayName()
                        + StoragePaths.getHiddenFolderName());
                // renameTo returns false, for example across mount points, and then the file, the
                // records and MediaStore all stay unchanged.
                if (file.renameTo(newFile)) {
                    if (videoDao != null) {
                        // A null key lets the DAO assign one. The old path is kept so that
                        // restoreVideo can move the file back and the scanner can re-index it.
                        HideVideo info = new HideVideo(null, groupId, videoEntity.getTitle(),
                                videoEntity.getAlbum(), videoEntity.getArtist(), videoEntity.getPath(),
                                videoEntity.getDisplayName(), videoEntity.getMimeType(), videoEntity.getDuration(),
                                newFile.getPath(), videoEntity.getSize(),
                                new Date().getTime());

                        long result = videoDao.insertOrReplace(info);
                        if(result>=0){
                            removeFromMediaStore(videoEntity);
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns the rename's result; the record delete and the MediaStore insert run once the file is
     * back.
     */
    public boolean restoreVideo(HideVideo info) {
        if (info != null) {
            File hiddenFile = new File(info.getNewPathUrl());
            File originalFile = new File(info.getOldPathUrl());
            // Fails, changing nothing, if the hidden file is gone or renameTo cannot move it back
            // to the old path.
            if(hiddenFile.renameTo(originalFile)){
                if (videoDao != null) {
                    videoDao.delete(info);
                }
                // Runs after the rename so the scanner finds the file at its old path.
                insertIntoMediaStore(info);
                return true;
            }
        }
        return false;
    }

    public List<?> getLocalVideos() {
        boolean isKitKat = StorageUtils.isKitKat();
        String extSD = StorageUtils.getExtSdCardPath();
        // With no known SD card path, the SD filter is turned off, since path.contains(null) would
        // throw a NullPointerException.
        if (extSD == null) {
            isKitKat = false;
        }
        if (context != null) {
            Cursor videoCursor = context.getContentResolver().query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
            if (videoCursor != null) {
                List<FileEntity> list = new ArrayList<FileEntity>();
                while (videoCursor.moveToNext()) {
                    int id = videoCursor.getInt(videoCursor
                            .getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                    String title = videoCursor.getString(videoCursor
                            .getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                    String album = videoCursor.getString(videoCursor
                            .getColumnIndexOrThrow(MediaStore.Video.Media.ALBUM));
                    String artist = videoCursor.getString(videoCursor
                            .getColumnIndexOrThrow(MediaStore.Video.Media.ARTIST));
                    String displayName = videoCursor.getString(videoCursor
                            .getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
                    String mimeType = videoCursor.getString(videoCursor
                            .getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE));
                    String path = videoCursor.getString(videoCursor
                            .getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                    // DURATION is read as an int and widened to long.
                    long duration = videoCursor.getInt(videoCursor
                            .getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                    long size = videoCursor.getLong(videoCursor
                            .getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));

                    // Rows without a display name are skipped, because hideVideo builds the hidden
                    // file name from it.
                    if (StringUtil.isEmpty(displayName)) {
                        continue;
                    }
                    // Example: if extSD is "/storage/sd1", then "/storage/sd1/Movies/a.mp4" is
                    // left out on KitKat.
                    if (isKitKat && path.contains(extSD)) {
                        continue;
                    }
                    list.add(new FileEntity(id, title, album, artist, path, displayName, mimeType,
                            size, duration));

                }
                videoCursor.close();
                return list;
            }
        }
        // Null, not an empty list, when there is no context or the query returns no cursor.
        return null;
    }

    public boolean deleteVideo(HideVideo info) {
        // An empty or missing hidden path returns false, leaving the file and the record
        // untouched.
        if(info.getNewPathUrl()==null || info.getNewPathUrl().isEmpty()){return false;}
        File videoFile = new File(info.getNewPathUrl());
        if (videoFile != null) {
            boolean deleted = videoFile.delete();
            // The record goes once the file is gone, deleted now or missing already.
            if (videoDao != null && !videoFile.exists()) {
                videoDao.delete(info);
            }
            // The hidden file has had no MediaStore row since hideVideo removed it.
            if (deleted) {
                return true;
            }
        }
        return false;
    }

    public int getHiddenCount() {
        int count = 0;
        if(videoDao!=null){
            // Loads every record just to count them.
            count = this.videoDao.loadAll().size();
        }
        return count;
    }
}
