/*
 * Picker for videos to hide. initLayout sets the layout, creates the video manager, list and
 * adapter, and starts a VideoLoadTask given this activity. initAdapter does nothing. On save, each
 * checked video is hidden into the current group.
 */
package applock.theme.style.files.activity;

import android.widget.AdapterView;

import applock.theme.style.files.adapter.HideMediaAdapter;
import applock.theme.style.files.entity.SizedFileEntity;
import applock.theme.style.service.HideVideoManager;
import applock.theme.vault.R;

import java.util.List;

import android.widget.CheckBox;

public class VideoPreViewActivity extends BasePreViewActivity {

    HideMediaAdapter videoAdapter;
    HideVideoManager hideVideoService;
    AdapterView listView;


    @Override
    void initLayout() {
        setContentView(R.layout.activity_file_preview);
        hideVideoService = new HideVideoManager(this);
        listView = (AdapterView) findViewById(R.id.hide_view_list);
        // listView and videoAdapter are kept in package-visible fields, and neither is attached to
        // the other in this method.
        videoAdapter = new HideMediaAdapter(this, this, null);

        // The task starts once the service, list and adapter fields have been set.
        new VideoLoadTask(this).execute();
    }

    @Override
    void initAdapter() {

    }

    @Override
    protected void initCheckAll() {
        super.initCheckAll();
        setHeaderTitle(R.string.video_preview_title_add);
        CheckBox checkBox = (CheckBox) findViewById(R.id.item_file_checkbox_all);
        checkBox.setOnCheckedChangeListener(new VideoPreViewCheckListener(this));
    }

    @Override
    void saveSelectedFiles() {
        List<SizedFileEntity> checkedVideos = videoAdapter.getCheckedItems();
        for (SizedFileEntity file : checkedVideos) {
            // groupId is narrowed to int, and each checked video is hidden with its own call.
            hideVideoService.hideVideo(file, (int) groupId);
        }
    }

}
