package applock.theme.style.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import applock.theme.style.data.CommLockInfo;
import applock.theme.style.data.HideVideo;
import applock.theme.style.data.LookMyPrivate;
import applock.theme.style.data.TimeManagerInfo;
import applock.theme.style.data.WIFILockInfo;
import applock.theme.style.data.WIFILockManager;
import applock.theme.style.model.AudioItem;
import applock.theme.style.model.FileEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;

@RunWith(RobolectricTestRunner.class)
public class StoresTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void timeManagerStoreKeepsFindsDeletes() {
        TimeManagerStore store = new TimeManagerStore(context);
        long id = store.insert(new TimeManagerInfo(null, 8 * 3600000L, 17 * 3600000L, true, true, "1111100"));
        assertEquals("1111100", store.getById(id).getWeekDays());
        assertEquals(1, store.getAll().size());
        store.deleteById(id);
        assertNull(store.getById(id));
    }

    @Test
    public void timeLockStoreKeepsFindsDeletes() {
        TimeManagerInfo tm = new TimeManagerInfo(7L, 0L, 3600000L, true, false, "0000000");
        TimeLockStore store = new TimeLockStore(context);
        store.addTimeLock("com.example.game", tm);
        store.addTimeLock("com.example.mail", tm);
        assertEquals(2, store.getByTimeManager(tm).size());
        store.deleteByPackage("com.example.game");
        assertEquals("com.example.mail", store.getByTimeManager(tm).get(0).getPackageName());
        store.deleteByTimeManager(tm);
        assertEquals(0, store.getByTimeManager(tm).size());
    }

    @Test
    public void wifiLockServiceKeepsFindsDeletes() {
        WifiLockService service = new WifiLockService(context);
        long id = service.insertManager(new WIFILockManager(null, "Home", "home lock", true));
        WIFILockManager found = service.findManagerById(id);
        assertEquals("Home", found.getSsidName());
        found.setIsOn(false);
        service.saveManager(found);
        assertFalse(service.getAllManagers().get(0).getIsOn());
        service.deleteManager(found);
        assertNull(service.findManagerById(id));
    }

    @Test
    public void wifiLockInfoManagerKeepsFindsDeletes() {
        WifiLockInfoManager store = new WifiLockInfoManager(context);
        WIFILockManager manager = new WIFILockManager(5L, "Home", "home lock", true);
        store.saveLockInfo(new WIFILockInfo(null, "5", "com.example.game"));
        store.saveLockInfo(new WIFILockInfo(null, "6", "com.example.mail"));
        assertEquals("com.example.game", store.getLockInfosByManager(manager).get(0).getPackageName());
        store.removeLockInfosByManager(manager);
        assertEquals(0, store.getLockInfosByManager(manager).size());
        store.removeLockInfo(new WIFILockInfo(null, "6", "com.example.mail"));
        assertEquals(0, store.getLockInfosByManager(new WIFILockManager(6L, "", "", false)).size());
    }

    @Test
    public void visitorManagerKeepsFindsDeletes() {
        VisitorManager visitors = new VisitorManager(context);
        assertFalse(visitors.hasVisitors());
        visitors.addVisitor("com.example.game");
        assertTrue(visitors.hasVisitors());
        visitors.removeVisitor("com.example.game");
        assertFalse(visitors.hasVisitors());
    }

    @Test
    public void lookMyPrivateStoreKeepsFindsDeletes() {
        LookMyPrivateStore store = new LookMyPrivateStore(context);
        LookMyPrivate look = new LookMyPrivate();
        look.setLookDate(new Date(1000L));
        look.setResolver("applock.theme.style");
        look.setId(store.insert(look));
        look.setPicPath("/tmp/pic.jpg");
        store.save(look);
        assertEquals(1, store.loadAll().size());
        assertEquals("/tmp/pic.jpg", store.loadAll().get(0).getPicPath());
        store.deleteAll();
        assertEquals(0, store.loadAll().size());
    }

    @Test
    public void hideVideoManagerKeepsFindsDeletes() throws Exception {
        addMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "clip.mp4", "video/mp4");
        HideVideoManager manager = new HideVideoManager(context);
        FileEntity clip = (FileEntity) manager.getLocalVideos().get(0);
        assertTrue(manager.hideVideo(clip, 0));
        assertEquals(0, manager.getLocalVideos().size());
        assertEquals(1, manager.getHiddenCount());
        HideVideo hidden = manager.getVideosByGroup(0).get(0);
        assertEquals(clip.getPath(), hidden.getOldPathUrl());
        assertTrue(manager.deleteVideo(hidden));
        assertEquals(0, manager.getHiddenCount());
        assertFalse(new File(hidden.getNewPathUrl()).exists());
    }

    @Test
    public void audioHideManagerKeepsFindsRestores() throws Exception {
        addMedia(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "song.mp3", "audio/mpeg");
        AudioHideManager manager = new AudioHideManager(context);
        AudioItem song = (AudioItem) manager.queryDeviceAudio().get(0);
        assertTrue(manager.hideAudio(song, 2));
        assertFalse(new File(song.getPath()).exists());
        assertEquals(1, manager.getAudioCount());
        assertTrue(manager.unhideAudio(manager.getAudiosByGroup(2).get(0)));
        assertEquals(0, manager.getAudioCount());
        assertTrue(new File(song.getPath()).exists());
        assertEquals(song.getPath(), ShadowMediaScannerConnection.getSavedPaths().iterator().next());
    }

    @Test
    public void appLockControllerLocksAndUnlocksAnInstalledApp() {
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = "com.example.game";
        ri.activityInfo.name = "com.example.game.Main";
        ri.activityInfo.applicationInfo = new ApplicationInfo();
        ri.activityInfo.applicationInfo.packageName = "com.example.game";
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(launcher, ri);

        AppLockController controller = new AppLockController(context);
        controller.init();
        CommLockInfo game = null;
        for (CommLockInfo info : controller.getAllLockInfos()) {
            assertFalse(info.getPackageName().equals(context.getPackageName()));
            if (info.getPackageName().equals("com.example.game")) game = info;
        }
        assertNotNull(game);
        assertFalse(controller.isLocked("com.example.game"));
        controller.addLockApp("com.example.game");
        assertTrue(new AppLockController(context).isLocked("com.example.game"));
        assertEquals(1, controller.getLockedApps().size());
        controller.removeLockApp("com.example.game");
        assertFalse(controller.isLocked("com.example.game"));
        controller.removePackage("com.example.game");
        assertEquals(0, controller.getAllLockInfos().size());
    }

    private void addMedia(Uri collection, String name, String mimeType) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        Cursor c = context.getContentResolver().query(
                context.getContentResolver().insert(collection, values), null, null, null, null);
        c.moveToFirst();
        File file = new File(c.getString(c.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)));
        c.close();
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[] {1, 2, 3, 4});
        out.close();
    }
}
