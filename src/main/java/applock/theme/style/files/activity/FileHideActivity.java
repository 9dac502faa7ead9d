/*
 * Hidden-file screen built on the shared hide activity. It wires group and file services to a
 * document list adapter, loads a group's subgroups and files into it, and opens a preview screen
 * for adding files. During view setup it compares a date from resources with today and stores the
 * result under the preference key "bool". openPreview, delete and restore each read that flag and,
 * when it is true, start an interstitial ad request before doing their own work. The services are
 * only created in initAdapter, so loadGroupFiles needs that to have run first.
 */
package applock.theme.style.files.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.AdapterView;

import applock.theme.style.data.GroupFile;
import applock.theme.style.data.HideFile;
import applock.theme.style.files.adapter.HideCallback;
import applock.theme.style.files.adapter.HideDocAdapter;
import applock.theme.style.files.entity.CheckableHideFile;
import applock.theme.style.service.GroupFileService;
import applock.theme.style.service.HideFileService;
import applock.theme.vault.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FileHideActivity extends BaseHideActivity implements HideCallback {


    protected HideFileService hideFileService;

    protected GroupFileService groupFileService;

    /**
     * Set in initView. The ad checks in openPreview, deleteSelectedItems and restoreSelectedItems
     * read it, so they depend on initView having run.
     */
    SharedPreferences preferences;
    /**
     * Replaced with a fresh instance on every loadInterstitialAd call.
     */
    InterstitialAd interstitialAd;

    @Override
    public void loadInterstitialAd() {
        // The request is tagged for child-directed treatment.
        AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.adUnitId_intersitial));
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new FileHideAdListener(this));
    }

    @Override
    protected void loadGroupFiles(int id) {
        // Both lists are fetched for the same id and passed together, along with the id, to the
        // adapter and to showData.
        List<GroupFile> groups = groupFileService.getGroupFiles(id);
        List<HideFile> files = hideFileService.getFilesByGroup(id);
        adapter.setData(groups, files, id);
        showData(groups, files);
    }

    @Override
    public void onItemClick(Object entity) {
        GroupFile group = (GroupFile) entity;
        // A null entity maps to id -1, so both services are queried with -1.
        loadGroupFiles(group != null ? group.getId().intValue() : -1);
    }


    @Override
    protected void initView() {
        // Base setup runs first. The lines below then set the file-specific titles, add text and
        // preview title.
        super.initView();
        setTitles(R.string.file_preview_title, R.string.file_preview_title_edit);
        addText.setText(R.string.file_hide_txt_add_file);
        previewTitle = R.string.file_preview;
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        try {
            // The resource string is parsed as day/month/year. A string in any other form throws
            // and goes to the catch, which leaves the stored flag as it was.
            String s = getResources().getString(R.string.date);
            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
            Date strDate = formatter.parse(s);
            Calendar c = Calendar.getInstance();
            // Today is formatted and parsed again to drop the time of day, so compareTo compares
            // dates only. For example, a resource date equal to today gives 0 and stores true.
            SimpleDateFormat s1 = new SimpleDateFormat("dd/MM/yyyy");
            String date1 = s1.format(c.getTime());
            Date mainDate = formatter.parse(date1);

            // A resource date on or before today stores true, and a later date stores false.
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
            // Failures are only printed. The flag keeps its earlier stored value, or reads as
            // false if it was never written.
            e.printStackTrace();
        }
    }


    @Override
    void initAdapter() {
        AdapterView listView = (AdapterView) findViewById(R.id.hide_view_list);
        groupFileService = new GroupFileService(this);
        hideFileService = new HideFileService(this);
        adapter = new HideDocAdapter(this, this);
        listView.setAdapter(adapter);
    }



    @Override
    public void openPreview() {
        // The ad request starts here but is not awaited. The preview opens straight after, whether
        // or not an ad ever loads.
        if (preferences.getBoolean("bool", false)) {
            loadInterstitialAd();
            Log.e("bbbbbbbbbbbbbbbbbb", preferences.getBoolean("bool", false) + "");
        }
        Intent intent = new Intent(this, FilePreViewActivity.class);
        // The adapter's selected position is passed under the key beyondGroupId.
        intent.putExtra("beyondGroupId", adapter.getSelectedPosition());
        startActivity(intent);
    }

    @Override
    protected void deleteSelectedItems() {
        if (preferences.getBoolean("bool", false)) {
            loadInterstitialAd();
            Log.e("bbbbbbbbbbbbbbbbbb", preferences.getBoolean("bool", false) + "");
        }
        // Each selected file is first restored, and then the file at its old path is deleted.
        List<CheckableHideFile> selectedFiles = adapter.getSelectedItems();
        for (CheckableHideFile file : selectedFiles) {
            hideFileService.restoreFile(file);
            hideFileService.deleteFile(file.getOldPathUrl());
        }

    }

    @Override
    protected void restoreSelectedItems() {
        if (preferences.getBoolean("bool", false)) {
            loadInterstitialAd();
            Log.e("bbbbbbbbbbbbbbbbbb", preferences.getBoolean("bool", false) + "");
        }
        // Each selected file is restored and nothing is deleted. An empty selection does nothing
        // beyond the ad check.
        List<CheckableHideFile> selectedFiles = adapter.getSelectedItems();

        for (CheckableHideFile file : selectedFiles) {
            hideFileService.restoreFile(file);
        }

    }

}
