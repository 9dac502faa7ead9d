/*
 * Folder browser for choosing files to hide. Starting at the external storage root, it lists a
 * directory's folder entries through the hide service and moves into a folder when one is
 * selected. The back key returns to the parent folder, and closes the screen once the root is
 * reached. On save, each checked folder is hidden into the current group. currentDir tracks the
 * directory on show, and that is what lets back navigation stop at the root.
 */
package applock.theme.style.files.activity;

import android.util.Log;
import android.view.KeyEvent;
import android.widget.AdapterView;

import applock.theme.style.files.adapter.FilePreviewAdapter;
import applock.theme.style.files.adapter.FilePreviewListener;
import applock.theme.style.files.entity.CheckableFolderItem;
import applock.theme.style.model.FolderInfo;
import applock.theme.style.service.HideFileService;
import applock.theme.style.util.StringUtil;
import applock.theme.vault.R;

import java.io.File;
import java.util.List;

import android.widget.CheckBox;

public class FilePreViewActivity extends BasePreViewActivity implements FilePreviewListener {

    FilePreviewAdapter fileAdapter;

    /**
     * Computed once when the class loads. handleBack compares paths against it by exact string
     * equality.
     */
    private static String rootPath = StringUtil.getExternalRoot();

    private HideFileService hideFileService;
    private File currentDir;


    @Override
    void initAdapter() {
        hideFileService = new HideFileService(this);
        AdapterView listView = (AdapterView) findViewById(R.id.hide_view_list);
        fileAdapter = new FilePreviewAdapter(this, this, null);
        listView.setAdapter(fileAdapter);
        // The service and adapter must exist before openRoot, which loads the first listing.
        openRoot();
    }

    @Override
    public void onItemSelected(FolderInfo item) {
        // A null item falls back to the root folder.
        if (item != null) {
            openPath(item.getPath());
            return;
        }
        openPath(rootPath);
    }

    public void loadDirectory(File selectedDir) {
        // A folder with no entries shows an empty list.
        currentDir = selectedDir;
        List<FolderInfo> items = hideFileService.getFolders(selectedDir.getPath());
        // When getFolders returns null, the adapter keeps its previous list even though currentDir
        // already points at the new directory.
        if (items != null) {
            List<CheckableFolderItem> checkableFolders = CheckableFolderItem.fromFolderInfos(items);
            fileAdapter.setData(checkableFolders);
        }
    }

    public void openPath(String path) {
        Log.i("FilePreViewActivity", "url: " + path);
        loadDirectory(new File(path));
    }

    @Override
    void initLayout() {
        setContentView(R.layout.activity_file_preview);
    }

    @Override
    protected void initCheckAll() {
        super.initCheckAll();
        setHeaderTitle(R.string.file_preview_title_add);
        CheckBox checkBox = (CheckBox) findViewById(R.id.item_file_checkbox_all);
        checkBox.setOnCheckedChangeListener(new FilePreViewCheckListener(this));
    }

    @Override
    void saveSelectedFiles() {
        List<CheckableFolderItem> checkedFolders = fileAdapter.getCheckedItems();
        for (CheckableFolderItem folder : checkedFolders) {
            // groupId is narrowed to int, and each checked folder is hidden with its own call.
            hideFileService.hideFolder(folder, (int) groupId);
        }
    }

    @Override
    protected boolean handleBack() {
        // At root/DCIM/Camera, back opens root/DCIM and returns true to consume the key. At the
        // root itself the activity finishes and false is returned.
        if (currentDir != null && !currentDir.getPath().equals(rootPath)) {
            openPath(currentDir.getParent());
            return true;
        } else {
            finish();
        }

        return false;
    }

    public void openRoot() {
        openPath(rootPath);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // handleBack only runs for the back key. When it returns false, the default key handling
        // still runs after finish.
        if (keyCode == KeyEvent.KEYCODE_BACK && handleBack()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
