/*
 * Lets the user pick device audio to hide into groupId. initAdapter queries the device's audio
 * through AudioHideManager, wraps the records as checkable items and binds them to the list.
 * saveSelectedFiles, which the base runs on a worker thread, hides every checked item into that
 * group.
 */
package applock.theme.style.files.activity;

import android.widget.AdapterView;

import applock.theme.style.files.adapter.HideSongAdapter;
import applock.theme.style.files.entity.CheckableFileItem;
import applock.theme.style.model.AudioItem;
import applock.theme.style.service.AudioHideManager;
import applock.theme.vault.R;

import java.util.List;

import android.widget.CheckBox;

/**
 * List of the device's audio that can be picked and hidden into group groupId.
 */
public class AudioPreViewActivity extends BasePreViewActivity {

    HideSongAdapter adapter;
    AudioHideManager audioHideManager;

    @Override
    void initLayout() {
        setContentView(R.layout.activity_file_preview);
    }

    @Override
    void initAdapter() {
        // The device query runs on the main thread during onCreate, before the list has an
        // adapter.
        audioHideManager = new AudioHideManager(this);
        AdapterView listView = (AdapterView) findViewById(R.id.hide_view_list);
        adapter = new HideSongAdapter(this, this,
                CheckableFileItem.fromFileRecords((List<AudioItem>) audioHideManager.queryDeviceAudio()));
        listView.setAdapter(adapter);
    }

    @Override
    protected void initCheckAll() {
        super.initCheckAll();
        // Called after super.initCheckAll, because that is where headerTitle is looked up.
        setHeaderTitle(R.string.audio_preview_title_add);
        CheckBox checkBox = (CheckBox) findViewById(R.id.item_file_checkbox_all);
        checkBox.setOnCheckedChangeListener(new AudioPreViewCheckListener(this));
    }

    @Override
    void saveSelectedFiles() {
        // Runs on PreViewSaveThread, not the main thread. groupId came from getIntExtra, so
        // narrowing it back to int loses nothing; -1 means no group was passed.
        List<CheckableFileItem> checkedAudios = adapter.getCheckedItems();
        for (CheckableFileItem item : checkedAudios) {
            // groupId is narrowed to int before the audio is hidden.
            audioHideManager.hideAudio(item, (int) groupId);
        }
    }
}
