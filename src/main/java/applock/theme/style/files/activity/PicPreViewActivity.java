/*
 * Picker for local images to hide. initLayout sets the layout and computes the grid's column
 * width, and initAdapter then builds the grid adapter with that width and fills it with the
 * device's local images wrapped as checkable items. On save, each checked image is hidden into the
 * current group. The adapter is released when the activity is destroyed.
 */
package applock.theme.style.files.activity;

import android.widget.AdapterView;

import applock.theme.style.files.adapter.HidePicAdapter;
import applock.theme.style.files.entity.CheckableFileInfo;
import applock.theme.style.files.widget.BGridView;
import applock.theme.style.model.FileInfo;
import applock.theme.style.service.HideImageService;
import applock.theme.vault.R;

import java.util.List;

import android.widget.CheckBox;

public class PicPreViewActivity extends BasePreViewActivity {

    HidePicAdapter imageAdapter;

    private HideImageService hideImageService;

    private int columnWidth;

    private void setupGridWidth() {
        BGridView gridView = (BGridView) findViewById(R.id.hide_view_list);
        columnWidth = gridView.computeColumnWidth(getWindowManager(), 4, 4);
    }

    @Override
    void initAdapter() {
        hideImageService = new HideImageService(this);
        AdapterView gridView = (AdapterView) findViewById(R.id.hide_view_list);
        // This uses the columnWidth set in initLayout, so initLayout has to run before this
        // method.
        imageAdapter = new HidePicAdapter(this, this, null, columnWidth);
        gridView.setAdapter(imageAdapter);
        List<FileInfo> images = hideImageService.getLocalImages();
        imageAdapter.setData(CheckableFileInfo.fromFileInfos(images));
    }

    @Override
    void initLayout() {
        setContentView(R.layout.activity_file_preview_group);
        // The width is measured after setContentView, because the grid view only exists once the
        // layout is in place.
        setupGridWidth();
    }

    @Override
    protected void initCheckAll() {
        super.initCheckAll();
        setHeaderTitle(R.string.pic_preview_title_add);
        CheckBox checkBox = (CheckBox) findViewById(R.id.item_file_checkbox_all);
        checkBox.setOnCheckedChangeListener(new PicPreViewCheckListener(this));
    }

    @Override
    void saveSelectedFiles() {
        List<CheckableFileInfo> checkedImages = imageAdapter.getCheckedItems();
        for (CheckableFileInfo file : checkedImages) {
            // groupId is narrowed to int, and each checked image is hidden with its own call.
            hideImageService.hideImage(file, (int) groupId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter is released after the base teardown.
        imageAdapter.release();
    }
}
