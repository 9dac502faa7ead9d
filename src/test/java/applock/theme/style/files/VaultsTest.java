/*
 * Robolectric tests that drive the photo, video, audio and file vaults through their real screens.
 * media() seeds the media store and creates each file at the path the store reports. picker()
 * opens a vault and follows its add button, and hideAll() and edit() then act through the widgets
 * and the confirmation dialog. A hidden item is expected as "." + name + ".Vaultkeep" beside the
 * original and gone from the media store; a restored item is expected back at its old path and
 * passed to the media scanner. The field vault, set by picker(), is paused and resumed to bring
 * the vault back in front.
 */
package applock.theme.style.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ListView;

import applock.theme.style.data.HideFile;
import applock.theme.style.files.activity.AudioHideActivity;
import applock.theme.style.files.activity.FileHideActivity;
import applock.theme.style.files.activity.FilePreViewActivity;
import applock.theme.style.files.activity.PicHideActivity;
import applock.theme.style.files.activity.VideoHideActivity;
import applock.theme.style.model.FolderInfo;
import applock.theme.style.ui.activity.LockMainActivity;
import applock.theme.vault.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.util.ReflectionHelpers;

/** The vaults hide, preview, open, restore and delete photos, videos, audio and files. */
@RunWith(RobolectricTestRunner.class)
public class VaultsTest {
    /**
     * The application's resolver, through which media() inserts into and paths() queries the media
     * store the vaults read.
     */
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    private File dir;
    /**
     * Set by picker() and used by hideAll() and by tests that need the vault again after its
     * picker closed.
     */
    private ActivityController<? extends Activity> vault;
    private final Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

    @Before
    public void setUp() {
        // The media rows are placed under DCIM/, so the folder must exist before media() creates
        // files in it.
        dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dir.mkdirs();
        // The folder browser keeps the storage root of the first test that loaded it in a static.
        ReflectionHelpers.setStaticField(FilePreViewActivity.class, "rootPath", dir.getParent());
    }

    /** Adds the files to Robolectric's media store and makes each where it puts it (DCIM, under a name of its own). */
    private List<File> media(Uri uri, String mime, String... names) throws Exception {
        List<File> files = new ArrayList<File>();
        for (String name : names) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
            values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/");
            // insert returns a single-row uri whose DATA path says where the store put the file;
            // the empty file is then created there so the vault finds it on disk.
            files.add(new File(paths(resolver.insert(uri, values)).get(0)));
            files.get(files.size() - 1).createNewFile();
        }
        return files;
    }

    /** The paths the media store lists under uri. */
    private List<String> paths(Uri uri) {
        List<String> paths = new ArrayList<String>();
        // A null projection returns all columns; DATA is looked up by name, and
        // getColumnIndexOrThrow fails loudly if the store lacks it.
        Cursor c = resolver.query(uri, null, null, null, null);
        while (c.moveToNext()) {
            paths.add(c.getString(c.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)));
        }
        c.close();
        return paths;
    }

    /** Whether the file was handed back to the media scanner, to be listed again. */
    private boolean scanned(File f) {
        // Robolectric records every path handed to scanFile, so no real scan is needed.
        return ShadowMediaScannerConnection.getSavedPaths().contains(f.getPath());
    }

    private void settle() throws Exception {
        // Ten rounds of a 20 ms sleep plus a main-looper idle, about 200 ms in all, give
        // background threads time to post their results and the looper time to run them.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Starts the screen the last one started. */
    private Activity next(Activity from) throws Exception {
        // Null when nothing was started, which then fails on the next line; callers only use this
        // right after an action that starts a screen.
        Intent it = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(it.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, and settle() then lets any
        // loading it began finish.
        Activity a = Robolectric.buildActivity(cls, it).setup().get();
        settle();
        return a;
    }

    private View row(Activity a, int i) {
        AdapterView<?> list = (AdapterView<?>) a.findViewById(R.id.hide_view_list);
        // Pending adapter changes run first; a 1080 by 1920 layout then makes the list create
        // child views. getChildAt counts visible children only, so i must be on screen.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(i);
    }

    private int count(Activity a) {
        // Counts from the adapter, so rows outside the laid-out area are included.
        return ((AdapterView<?>) a.findViewById(R.id.hide_view_list)).getAdapter().getCount();
    }

    private void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private void accept() {
        // button1 is the positive button of the most recent dialog, so this confirms whatever that
        // dialog asked.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
    }

    /** Presses the picker's hide button and waits until it has saved and finished. */
    private void hide(Activity picker) throws Exception {
        click(picker, R.id.file_preview_hide);
        // Polls up to 100 settle rounds, roughly 20 s, until the picker finishes; the assertion
        // below fails if it never did.
        for (int i = 0; i < 100 && !picker.isFinishing(); i++) {
            settle();
        }
        assertTrue(picker.isFinishing());
    }

    /** Opens the vault and its picker. */
    private Activity picker(Class<? extends Activity> cls) throws Exception {
        // Stored in the field so that hideAll() and later steps resume this same vault.
        vault = Robolectric.buildActivity(cls).setup();
        click(vault.get(), R.id.file_hide_add);
        return next(vault.get());
    }

    /** Hides all the picker shows and comes back to the vault. */
    private Activity hideAll(Activity picker) throws Exception {
        ((CompoundButton) picker.findViewById(R.id.item_file_checkbox_all)).setChecked(true);
        hide(picker);
        // Pausing and resuming puts the vault through onResume again, as when the picker closes
        // above it, and returns it for the next checks.
        return vault.pause().resume().get();
    }

    /** Long press on a row, then restore or delete the selection. */
    private void edit(Activity a, int row, int button) {
        // Photo vault rows are pressed on their image view, the other vaults' rows on the row
        // layout.
        View item = row(a, row).findViewById(a instanceof PicHideActivity ? R.id.item_file_pic : R.id.file_hide_layout_item);
        // The long press enters edit mode with that row selected, so the button acts on that row
        // alone.
        item.performLongClick();
        click(a, button);
        accept();
    }

    /** Taps the DCIM row of the folder browser's root. */
    private void openDcim(Activity picker) {
        AdapterView<?> list = (AdapterView<?>) picker.findViewById(R.id.hide_view_list);
        // Matches by folder name because the root's order is not fixed; every row named DCIM is
        // tapped.
        for (int i = 0; i < count(picker); i++) {
            if ("DCIM".equals(((FolderInfo) list.getAdapter().getItem(i)).getName())) {
                row(picker, i).performClick();
            }
        }
    }

    private File hidden(String name) {
        // A hidden item keeps its folder and name, with a leading dot and a .Vaultkeep ending; a
        // hidden folder keeps its contents inside under this name.
        return new File(dir, "." + name + ".Vaultkeep");
    }

    /**
     * Opens all four vaults from the box list on the main screen, then hides two photos through
     * the photo vault's picker. It checks that the files moved, the media store emptied, and the
     * reopened vault lists both.
     */
    @Test
    public void boxTabOpensEachVaultAndHidesTwoPhotos() throws Exception {
        List<File> photos = media(images, "image/jpeg", "a.jpg", "b.jpg");
        LockMainActivity main = Robolectric.buildActivity(LockMainActivity.class).setup().get();
        ListView boxes = (ListView) main.findViewById(R.id.lv_boxes);
        // The box list is laid out at 480 by 1600 so that its four rows exist as children to
        // click.
        boxes.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        boxes.layout(0, 0, 480, 1600);
        Class<?>[] vaults = {PicHideActivity.class, VideoHideActivity.class, AudioHideActivity.class, FileHideActivity.class};
        Activity vault = null;
        // Counts down so the loop ends on row 0, leaving the local vault as the photo vault; this
        // local hides the field of the same name.
        for (int i = 3; i >= 0; i--) {
            boxes.getChildAt(i).performClick();
            vault = next(main);
            assertEquals(vaults[i], vault.getClass());
        }
        click(vault, R.id.file_hide_add);
        Activity picker = next(vault);
        assertEquals(2, count(picker));
        // Tapping a photo in the picker toggles its selection.
        row(picker, 0).findViewById(R.id.item_file_pic).performClick();
        row(picker, 1).findViewById(R.id.item_file_pic).performClick();
        hide(picker);
        assertFalse(photos.get(0).exists() || photos.get(1).exists());
        assertTrue(hidden("a.jpg").exists() && hidden("b.jpg").exists());
        // Hidden photos must be gone from the media store, not just moved on disk.
        assertTrue(paths(images).isEmpty());
        boxes.getChildAt(0).performClick();
        // Opening the photo box again lists both hidden photos.
        assertEquals(2, count(next(main)));
    }

    /**
     * Hides three photos, opens the preview from the first one, then restores or deletes from the
     * pager while its page count shrinks.
     */
    @Test
    public void previewSwipeRestoreAndDeletePhotos() throws Exception {
        List<File> photos = media(images, "image/jpeg", "a.jpg", "b.jpg", "c.jpg");
        Activity box = hideAll(picker(PicHideActivity.class));
        row(box, 0).findViewById(R.id.item_file_pic).performClick();
        Activity preview = next(box);
        ViewPager pager = (ViewPager) preview.findViewById(R.id.file_preview_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        // Page 1 is b.jpg, so restore must put photos.get(1) back and hand it to the scanner.
        pager.setCurrentItem(1);
        click(preview, R.id.pic_hide_img_recovery);
        accept();
        assertTrue(photos.get(1).exists());
        assertTrue(scanned(photos.get(1)));
        assertEquals(2, pager.getAdapter().getCount());
        // Once b.jpg has left, the current page shows c.jpg, so delete removes it with no copy
        // left anywhere.
        click(preview, R.id.pic_hide_img_del);
        accept();
        assertFalse(hidden("c.jpg").exists() || photos.get(2).exists());
        assertEquals(1, pager.getAdapter().getCount());
        // The resumed vault agrees with the pager: one photo left.
        assertEquals(1, count(vault.pause().resume().get()));
        // Deleting the last photo empties the pager; the restore pressed after it finds nothing,
        // and the count stays at 0.
        click(preview, R.id.pic_hide_img_del);
        accept();
        click(preview, R.id.pic_hide_img_recovery);
        accept();
        assertEquals(0, pager.getAdapter().getCount());
    }

    /**
     * For videos and then audio, hides two files, opens one for playing, restores it and deletes
     * the other.
     */
    @Test
    public void videosAndAudioHidePlayRestoreDelete() throws Exception {
        Uri[] uris = {MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI};
        String[] mimes = {"video/mp4", "audio/mpeg"}, types = {".mp4", ".mp3"};
        Class<?>[] vaults = {VideoHideActivity.class, AudioHideActivity.class};
        for (int k = 0; k < 2; k++) {
            List<File> files = media(uris[k], mimes[k], "x" + types[k], "y" + types[k]);
            Activity box = hideAll(picker((Class<? extends Activity>) vaults[k]));
            // Once both are hidden, the media store must list nothing of that kind.
            assertTrue(paths(uris[k]).isEmpty());
            assertEquals(2, count(box));
            row(box, 0).findViewById(R.id.file_hide_layout_item).performClick();
            // Playback goes out as ACTION_VIEW on the hidden file's own uri, not on the old path.
            Intent play = shadowOf(box).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, play.getAction());
            assertEquals(Uri.fromFile(hidden("x" + types[k])), play.getData());
            // Restoring row 0 (x) brings it back and rescans it; y then moves up to row 0 and is
            // deleted.
            edit(box, 0, R.id.file_hide_recovery);
            assertTrue(files.get(0).exists() && scanned(files.get(0)));
            edit(box, 0, R.id.file_hide_del);
            assertFalse(hidden("y" + types[k]).exists() || files.get(1).exists());
            assertEquals(0, count(box));
        }
    }

    /**
     * Hides a file and a folder holding a file through the folder browser. It then opens the
     * hidden file, restores it and deletes the folder.
     */
    @Test
    public void filesAndFoldersBrowseHideOpenRestoreDelete() throws Exception {
        File doc = new File(dir, "doc.txt");
        doc.createNewFile();
        File folder = new File(dir, "trip");
        folder.mkdirs();
        new File(folder, "map.txt").createNewFile();
        Activity picker = picker(FileHideActivity.class);
        openDcim(picker);
        // DCIM holds doc.txt and trip, so the browser lists two entries.
        assertEquals(2, count(picker));
        Activity box = hideAll(picker);
        // A folder is hidden as one renamed folder, with its contents inside under their old
        // names.
        assertTrue(hidden("doc.txt").exists() && new File(hidden("trip"), "map.txt").exists());
        assertEquals(2, count(box));
        // Row order is not fixed, so the doc row is found by its recorded old path.
        int docRow = ((HideFile) ((AdapterView<?>) box.findViewById(R.id.hide_view_list)).getAdapter().getItem(0))
                .getOldPathUrl().equals(doc.getPath()) ? 0 : 1;
        row(box, docRow).findViewById(R.id.file_hide_layout_item).performClick();
        Intent open = shadowOf(box).getNextStartedActivity();
        assertEquals(Uri.fromFile(hidden("doc.txt")), open.getData());
        // Opening targets the hidden file while giving the type of a text file.
        assertEquals("text/plain", open.getType());
        edit(box, docRow, R.id.file_hide_recovery);
        assertTrue(doc.exists());
        // With doc.txt restored, row 0 is the folder; deleting it must leave doc.txt alone in
        // DCIM, with no hidden leftovers.
        edit(box, 0, R.id.file_hide_del);
        assertEquals(0, count(box));
        assertEquals(Arrays.asList("doc.txt"), Arrays.asList(dir.list()));
    }

    /**
     * For photos, videos and audio, restore must keep both the row and the hidden file when the
     * old path is taken.
     */
    @Test
    public void restoreThatCannotPutTheFileBackKeepsItInTheVault() throws Exception {
        Uri[] uris = {images, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI};
        String[] mimes = {"image/jpeg", "video/mp4", "audio/mpeg"}, names = {"p.jpg", "v.mp4", "s.mp3"};
        Class<?>[] vaults = {PicHideActivity.class, VideoHideActivity.class, AudioHideActivity.class};
        for (int k = 0; k < 3; k++) {
            File file = media(uris[k], mimes[k], names[k]).get(0);
            Activity box = hideAll(picker((Class<? extends Activity>) vaults[k]));
            // a folder now stands where the file was
            assertTrue(file.mkdir());
            // The mkdir succeeding also shows the old path was free after hiding; a restore into
            // it can no longer create the file.
            edit(box, 0, R.id.file_hide_recovery);
            assertEquals(1, count(box));
            assertTrue(hidden(names[k]).exists());
        }
    }

    /**
     * Walks edit mode: select by long press, deselect by tap, restore one photo, then delete the
     * rest through the select-all box.
     */
    @Test
    public void editModeSelectsRestoresAndDeletes() throws Exception {
        List<File> photos = media(images, "image/jpeg", "a.jpg", "b.jpg", "c.jpg");
        Activity box = hideAll(picker(PicHideActivity.class));
        row(box, 0).findViewById(R.id.item_file_pic).performLongClick();
        // Edit mode shows the bar and the selection mark on the pressed row, and restore is
        // enabled while something is selected.
        assertEquals(View.VISIBLE, box.findViewById(R.id.file_hide_edit_bar).getVisibility());
        assertEquals(View.VISIBLE, row(box, 0).findViewById(R.id.item_file_ok).getVisibility());
        assertTrue(box.findViewById(R.id.file_hide_recovery).isEnabled());
        row(box, 0).findViewById(R.id.item_file_pic).performClick();
        // Tapping the selected row in edit mode deselects it and disables restore.
        assertFalse(box.findViewById(R.id.file_hide_recovery).isEnabled());
        // Pressing restore with nothing selected and confirming keeps all three photos and leaves
        // edit mode.
        click(box, R.id.file_hide_recovery);
        accept();
        assertEquals(3, count(box));
        assertEquals(View.GONE, box.findViewById(R.id.file_hide_edit_bar).getVisibility());
        // Restoring row 1 brings b.jpg back and rescans it.
        edit(box, 1, R.id.file_hide_recovery);
        assertEquals(2, count(box));
        assertTrue(photos.get(1).exists() && scanned(photos.get(1)));
        row(box, 0).findViewById(R.id.item_file_pic).performLongClick();
        ((CompoundButton) box.findViewById(R.id.item_file_checkbox)).setChecked(true);
        // With everything checked, delete removes both remaining photos and the empty view
        // appears; DCIM keeps only b.jpg.
        click(box, R.id.file_hide_del);
        accept();
        assertEquals(0, count(box));
        assertEquals(View.VISIBLE, box.findViewById(R.id.file_hide_empty).getVisibility());
        assertEquals(Arrays.asList(photos.get(1).getName()), Arrays.asList(dir.list()));
    }

    /**
     * A photo missing on disk is not hidden and keeps its media store row. In the file browser,
     * back goes up a folder before it closes the picker.
     */
    @Test
    public void pickersHideOnlyWhatIsCheckedAndThere() throws Exception {
        List<File> photos = media(images, "image/jpeg", "a.jpg", "gone.jpg");
        // gone.jpg stays in the media store but no longer exists on disk.
        photos.get(1).delete();
        Activity picker = picker(PicHideActivity.class);
        // Hide stays disabled until something is checked.
        assertFalse(picker.findViewById(R.id.file_preview_hide).isEnabled());
        row(picker, 1).findViewById(R.id.item_file_pic).performClick();
        assertTrue(picker.findViewById(R.id.file_preview_hide).isEnabled());
        // Checking all still hides only a.jpg, the one file that exists.
        Activity box = hideAll(picker);
        assertEquals(1, count(box));
        assertEquals(Arrays.asList(photos.get(1).getPath()), paths(images));
        box.onBackPressed();
        assertTrue(box.isFinishing());

        picker = picker(FileHideActivity.class);
        int root = count(picker);
        openDcim(picker);
        // DCIM now holds only the hidden copy of a.jpg, which the browser does not list.
        assertEquals(0, count(picker));
        // Back from DCIM returns to the root listing without closing; back at the root then closes
        // the picker.
        click(picker, R.id.btn_back);
        assertFalse(picker.isFinishing());
        assertEquals(root, count(picker));
        click(picker, R.id.btn_back);
        assertTrue(picker.isFinishing());
    }

    /**
     * When a hidden video is deleted outside the vault, the vault drops its row.
     */
    @Test
    public void hiddenVideoWhoseFileVanishedLeavesTheVault() throws Exception {
        media(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/mp4", "x.mp4");
        hideAll(picker(VideoHideActivity.class));
        assertTrue(hidden("x.mp4").delete());
        // The first resume is followed by settle() so that work it started can finish before the
        // second resume is counted.
        vault.pause().resume();
        settle();
        assertEquals(0, count(vault.pause().resume().get()));
    }
}
