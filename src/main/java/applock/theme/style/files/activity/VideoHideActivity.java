/*
 * Hidden-video screen built on the shared hide activity. It wires group and video services to a
 * video list adapter, loads a group's subgroups and videos, and opens a picker for adding videos.
 * initView stores under the preference key "bool" whether a date from resources is on or before
 * today. openPreview, delete and restore each read that key and, when it is true, start an
 * interstitial ad request first. The services only exist after initAdapter, which loadGroupFiles
 * relies on.
 */
package applock.theme.style.files.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.AdapterView;

import applock.theme.style.data.GroupVideo;
import applock.theme.style.data.HideVideo;
import applock.theme.style.files.adapter.HideCallback;
import applock.theme.style.files.adapter.HideVideoAdapter;
import applock.theme.style.files.entity.CheckableHideVideo;
import applock.theme.style.service.GroupVideoService;
import applock.theme.style.service.HideVideoManager;
import applock.theme.vault.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class VideoHideActivity extends BaseHideActivity implements HideCallback {


    protected HideVideoManager hideVideoService;

    protected GroupVideoService groupVideoService;
    /**
     * Assigned in initView and read by every ad check below.
     */
    SharedPreferences preferences;
    InterstitialAd interstitialAd;

    @Override
    public void loadInterstitialAd() {
        // Each call builds a fresh child-directed request and a new interstitial.
        AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.adUnitId_intersitial));
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new VideoHideAdListener(this));
    }

    @Override
    protected void loadGroupFiles(int id) {
        List<GroupVideo> groups = groupVideoService.getGroupVideos(id);
        // Both lists come from the same group id and are passed on together, with that id.
        List<HideVideo> videos = hideVideoService.getVideosByGroup(id);
        adapter.setData(groups, videos, id);
        showData(groups, videos);
    }

    @Override
    public void onItemClick(Object entity) {
        GroupVideo group = (GroupVideo) entity;
        // A null entity loads group -1.
        loadGroupFiles(group != null ? group.getId().intValue() : -1);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitles(R.string.video_preview_title, R.string.video_preview_title_edit);
        addText.setText(R.string.file_hide_txt_add_video);
        previewTitle = R.string.video_preview;
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        try {
            // Parsed as day/month/year. Text in any other form throws and lands in the catch,
            // leaving the flag as previously stored.
            String s = getResources().getString(R.string.date);
            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
            Date strDate = formatter.parse(s);
            Calendar c = Calendar.getInstance();
            SimpleDateFormat s1 = new SimpleDateFormat("dd/MM/yyyy");
            // Formatting today and parsing it back drops the time of day. For example, today's
            // date in the resource compares equal and stores true.
            String date1 = s1.format(c.getTime());
            Date mainDate = formatter.parse(date1);

            // A resource date not after today stores true; otherwise the flag is false.
            if (strDate.compareTo(mainDate) <= 0) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("bool", true);
                editor.apply();
            } else {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("bool", false);
                editor.apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    void initAdapter() {
        AdapterView listView = (AdapterView) findViewById(R.id.hide_view_list);
        groupVideoService = new GroupVideoService(this);
        hideVideoService = new HideVideoManager(this);
        adapter = new HideVideoAdapter(this, this);
        listView.setAdapter(adapter);
    }


    @Override
    public void openPreview() {
        // When the flag is true, an ad request begins and the picker opens immediately after it.
        if (preferences.getBoolean("bool", false)) {
            loadInterstitialAd();
            Log.e("bbbbbbbbbbbbbbbbbb", preferences.getBoolean("bool", false) + "");
        }
        Intent intent = new Intent(this, VideoPreViewActivity.class);
        // The adapter's selected position is passed as beyondGroupId.
        intent.putExtra("beyondGroupId", adapter.getSelectedPosition());
        startActivity(intent);
    }

    @Override
    protected void deleteSelectedItems() {
        if (preferences.getBoolean("bool", false)) {
            loadInterstitialAd();
            Log.e("bbbbbbbbbbbbbbbbbb", preferences.getBoolean("bool", false) + "");
        }
        // Each selected video is deleted straight away, with no restore step first.
        List<CheckableHideVideo> selectedVideos = adapter.getSelectedItems();
        for (CheckableHideVideo video : selectedVideos) {
            hideVideoService.deleteVideo(video);
        }

    }

    @Override
    protected void restoreSelectedItems() {
        if (preferences.getBoolean("bool", false)) {
            loadInterstitialAd();
            Log.e("bbbbbbbbbbbbbbbbbb", preferences.getBoolean("bool", false) + "");
        }
        // Each selected video is restored, and nothing is deleted.
        List<CheckableHideVideo> selectedVideos = adapter.getSelectedItems();

        for (CheckableHideVideo video : selectedVideos) {
            hideVideoService.restoreVideo(video);
        }
    }


}
