/*
 * Hides audio files by renaming them to a hidden path and recording each one in a DAO table, and
 * later restores or deletes them. hideAudio renames the file, stores a HideAudio row and then
 * drops the media-store entry. unhideAudio renames the file back, deletes the row and asks the
 * media scanner to index the old path, while deleteAudio removes the hidden file and its row. The
 * DAO is opened once by initDao in the constructor, and every table access first checks it for
 * null.
 */
package applock.theme.style.service;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import applock.theme.style.StoragePaths;
import applock.theme.style.data.HideAudio;
import applock.theme.style.data.DaoMaster;
import applock.theme.style.data.DaoSession;
import applock.theme.style.data.HideAudioDao.HideAudioDao;
import applock.theme.style.files.util.AudioListFilter;
import applock.theme.style.files.util.StorageUtils;
import applock.theme.style.model.AudioItem;
import applock.theme.style.util.DebugLog;
import applock.theme.style.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AudioHideManager {
	private Context context;
	private String status = "";
	private HideAudioDao audioDao = null;
	private DaoSession daoSession = null;

	public AudioHideManager(Context pContext) {
		this.context = pContext;
		initDao();

		DebugLog.log("AppLockLog", this.status);
	}

	/**
	 * 隐藏音频;
	 * 
	 * @param audioItem
	 * @param pGroupId
	 * @return
	 */
	public boolean hideAudio(AudioItem audioItem, int pGroupId) {
		// Returns false without touching the table when nothing exists at the media-store path.
		File file = new File(audioItem.getPath());
		if (!file.exists()) {
			return false;
		}
		// An empty parent path stops the hide before any rename.
		String parentPath = StoragePaths.getHiddenParentPath(audioItem.getPath());
		if (parentPath.isEmpty()) {
			return false;
		}
		// Parent path, display name and the hidden folder name string are joined with no separator
		// added here.
		File newFile = new File(parentPath + audioItem.getDisplayName() + StoragePaths.getHiddenFolderName());
		// 文件重命名
		boolean update = file.renameTo(newFile);
		// The database row and the media-store removal follow only a successful rename; renameTo
		// reports failure by returning false, not by throwing.
		if (update) {
			if (this.audioDao != null) {// 存储到数据库中;
				// The row keeps both paths, the duration as a string, the size and the hide time
				// in epoch milliseconds; the null id leaves the key to the table.
				long rowId = audioDao.insertOrReplace(new HideAudio(null, pGroupId, audioItem.getTitle(), audioItem.getAlbum(), audioItem.getArtist(), audioItem.getPath(),
						audioItem.getDisplayName(), audioItem.getMimeType(), String.valueOf(audioItem.getDuration()), newFile.getPath(), audioItem.getSize(), new Date().getTime()));
				// True therefore means the file was moved, the row was stored and the media entry
				// was deleted.
				if (rowId >= 0) {
					// 从媒体器中删除对应的音频;
					deleteFromMediaStore(audioItem);
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 从媒体数据库中删除音频文件
	 *
	 * @param audioItem
	 */
	private void deleteFromMediaStore(AudioItem audioItem) {
		ContentResolver resolver = context.getContentResolver();
		// Deletes by the media-store _ID carried in the AudioItem, under the external audio
		// content URI.
		resolver.delete(ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, audioItem.getId()), null, null);
	}

	/**
	 * 将音频插入到媒体数据库中;
	 * 
	 * @param audio
	 */
	private void insertIntoMediaStore(HideAudio audio) {
		// The media scanner makes the row at the old path (DATA can no longer be written).
		MediaScannerConnection.scanFile(context, new String[] { audio.getOldPathUrl() }, new String[] { audio.getMimeType() }, null);
	}

	/***
	 * 取消隐藏音频文件
	 * 
	 * @param pHiddenAudio
	 * @return
	 */
	public boolean unhideAudio(HideAudio pHiddenAudio) {
		if (pHiddenAudio != null) {
			File newFile = new File(pHiddenAudio.getNewPathUrl());
			File oldFile = new File(pHiddenAudio.getOldPathUrl());
			// On a failed rename the row and the hidden file stay as they were and false is
			// returned.
			boolean update = newFile.renameTo(oldFile);
			if (this.audioDao != null && update) {
				// The database and the media store are updated once the file is back; the return
				// value reflects whether the rename worked.
				audioDao.delete(pHiddenAudio);

			}
			// scanFile is asynchronous with no callback, so true comes back before the media store
			// has the new row.
			if (update) {
				insertIntoMediaStore(pHiddenAudio);
				return true;
			}
		}
		return false;
	}

	/**
	 * 查询手机媒体库中的音频
	 * 
	 */
	public List<?> queryDeviceAudio() {

		// External-card files are excluded only when isKitKat() is true and a card path was found.
		boolean isKitKat = StorageUtils.isKitKat();
		String extraSdCardPath = StorageUtils.getExtSdCardPath();
		boolean isExtraSdCardPath = extraSdCardPath == null ? false : isKitKat;
		if (context != null) {
			ContentResolver mContentResolver = context.getContentResolver();
			Uri audioUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
			// A null projection returns all columns; each is found by name with
			// getColumnIndexOrThrow, which throws if a column is missing.
			Cursor audioCursor = mContentResolver.query(audioUri, null, null, null, null);
			if (audioCursor != null) {
				List<AudioItem> audioList = new ArrayList<AudioItem>();
				while (audioCursor.moveToNext()) {
					int audioId = audioCursor.getInt(audioCursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
					String title = audioCursor.getString(audioCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
					String album = audioCursor.getString(audioCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));
					String artist = audioCursor.getString(audioCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
					String oldPathUrl = audioCursor.getString(audioCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
					String displayName = audioCursor.getString(audioCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
					String type = audioCursor.getString(audioCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.MIME_TYPE));
					// Duration is read with getInt and then widened to long.
					long duration = audioCursor.getInt(audioCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
					long size = audioCursor.getLong(audioCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
					// Rows with an empty display name are skipped; the card check is a substring
					// match on the path.
					if (!StringUtil.isEmpty(displayName)) {
						// 外置SD卡上的音频不加入列表
						if (isExtraSdCardPath && oldPathUrl.contains(extraSdCardPath)) {
							continue;
						}
						AudioItem audioItem = new AudioItem(audioId, title, album, artist, oldPathUrl, displayName, type, duration, size);
						audioList.add(audioItem);
					}
				}
				// The cursor is closed only after the loop finishes; the list holds AudioItem
				// objects despite the List<?> type.
				audioCursor.close();
				return audioList;
			}
		}
		// Null, not an empty list, when there is no context or the query gave no cursor.
		return null;
	}

	public boolean deleteAudio(HideAudio pHiddenAudio) {
		// A null or empty hidden path returns false and leaves the row in place.
		if (pHiddenAudio.getNewPathUrl() != null && !pHiddenAudio.getNewPathUrl().isEmpty()) {
			File file = new File(pHiddenAudio.getNewPathUrl());
			if (file != null) {
				boolean result = file.delete();
				if (audioDao != null && !file.exists()) {
					// The DAO row goes once the file is gone, deleted now or missing already.
					audioDao.delete(pHiddenAudio);
				}
				// The hidden file has had no media-store row since hideAudio removed it.
				if (result) {
					// True only when this call deleted the file; a file that was already missing
					// still returns false.
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 查询隐藏的音乐文件
	 * 
	 * @return
	 */
	public List<HideAudio> getAudiosByGroup(int pGroupId) {
		List<HideAudio> list = new ArrayList<HideAudio>();
		if (this.audioDao != null) {
			// Rows whose BeyondGroupId equals the given group.
			list = audioDao.queryBuilder().where(HideAudioDao.Properties.BeyondGroupId.eq(pGroupId)).list();
			// Entries found by findStale stay in the returned list; AudioRestoreTask gets this
			// manager and that sublist and runs on its own thread.
			List<HideAudio> staleList = AudioListFilter.findStale(list);
			if (staleList.size() > 0) // 后台线程处理筛选出的音频
				new AudioRestoreTask(this, staleList).start();
		}
		return list;
	}

	/**
	 * 查询隐藏的音频数量;
	 * 
	 * @return
	 */
	public int getAudioCount() {
		if (this.audioDao != null) {
			// Loads every row of all groups just to count them.
			return audioDao.loadAll().size();
		}
		return 0;
	}

	public void initDao() {
		// Once the DAO exists, later calls do nothing.
		if (this.audioDao == null) {
			DaoMaster master = null;
			// 初始化数据库
			DaoMaster.DevOpenHelper openHelper = new DaoMaster.DevOpenHelper(this.context, StoragePaths.getAppStoragePath(this.context, "hideiaudio"), null);
			//获取数据库对象
			SQLiteDatabase db = openHelper.getWritableDatabase();
			master = new DaoMaster(db);
			this.daoSession = master.newSession();
			this.audioDao = daoSession.getHideAudioDao();
		}
	}

}
