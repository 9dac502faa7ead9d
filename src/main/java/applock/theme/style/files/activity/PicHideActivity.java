/*
 * Hidden-picture screen built on the shared hide activity. It lays out a grid whose column width
 * is computed during view setup, fills it with a group's subgroups and images, and opens a picker
 * for adding pictures. initView also compares a date from resources with today and stores the
 * result under the preference key "bool". openPreview, delete and restore each check that flag
 * and, when it is true, start an interstitial ad request before acting. The services and adapter
 * are created in initAdapter, which uses the column width that initView has already computed.
 */
package applock.theme.style.files.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.AdapterView;

import applock.theme.style.data.GroupImage;
import applock.theme.style.data.HideImage;
import applock.theme.style.files.adapter.HideCallback;
import applock.theme.style.files.adapter.HideGridAdapter;
import applock.theme.style.files.entity.HideImageExt;
import applock.theme.style.files.widget.BGridView;
import applock.theme.style.service.GroupImageService;
import applock.theme.style.service.HideImageService;
import applock.theme.vault.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PicHideActivity extends BaseHideActivity implements HideCallback {

    protected HideImageService hideImageService;
    /**
     * Computed by setupGridWidth. The grid adapter gets whatever value this holds at the moment
     * initAdapter runs.
     */
    private int columnWidth;
    SharedPreferences preferences;
    protected GroupImageService groupImageService;

    InterstitialAd interstitialAd;

    private void setupGridWidth() {
        BGridView gridView = (BGridView) findViewById(R.id.hide_view_list);
        // The grid computes the width from the window manager and two values of 4, whose meaning
        // is defined by BGridView.
        columnWidth = gridView.computeColumnWidth(getWindowManager(), 4, 4);
    }

    @Override
    public void loadInterstitialAd() {
        // The request is flagged for child-directed treatment, and each call builds a new
        // interstitial.
        AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.adUnitId_intersitial));
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new PicHideAdListener(this));
    }

    @Override
    protected void loadGroupFiles(int id) {
        // Subgroups and images for the same id are handed to the adapter together with the id,
        // then passed to showData.
        List<GroupImage> groups = groupImageService.getGroupImages(id);
        List<HideImage> images = hideImageService.getImagesByGroup(id);
        adapter.setData(groups, images, id);
        showData(groups, images);
    }

    @Override
    public void onItemClick(Object entity) {
        GroupImage group = (GroupImage) entity;
        // With no group entity, the id used is -1.
        loadGroupFiles(group != null ? group.getId().intValue() : -1);
    }

    @Override
    protected void initView() {
        // Unlike the file and video screens, this does not call super.initView. It sets the layout
        // and toolbar itself, then measures the grid once the layout exists.
        setContentView(R.layout.activity_file_hide_group);
        initToolbar();
        setTitles(R.string.pic_preview_title, R.string.pic_preview_title_edit);
        setupGridWidth();
        addText.setText(R.string.file_hide_txt_add_pic);
        previewTitle = R.string.pic_preview;
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        try {
            // The resource string must be in day/month/year form. Otherwise parsing throws, the
            // catch prints it, and the stored flag is left unchanged.
            String s = getResources().getString(R.string.date);
            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
            Date strDate = formatter.parse(s);
            Calendar c = Calendar.getInstance();
            SimpleDateFormat s1 = new SimpleDateFormat("dd/MM/yyyy");
            // Today is round-tripped through the same format to strip the time of day. For
            // example, a resource date of yesterday compares below today and stores true.
            String date1 = s1.format(c.getTime());
            Date mainDate = formatter.parse(date1);

            // true when the resource date is today or earlier, false when it is later.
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
        AdapterView gridView = (AdapterView) findViewById(R.id.hide_view_list);
        groupImageService = new GroupImageService(this);
        hideImageService = new HideImageService(this);
        adapter = new HideGridAdapter(this, this, columnWidth);
        gridView.setAdapter(adapter);
    }

    @Override
    public void openPreview() {
        // The ad only loads when the stored flag is true; a missing flag reads as false. The
        // preview starts without waiting for the ad.
        if (preferences.getBoolean("bool", false)) {
            loadInterstitialAd();
            Log.e("bbbbbbbbbbbbbbbbbb", preferences.getBoolean("bool", false) + "");
        }

        Intent intent = new Intent(this, PicPreViewActivity.class);
        // The adapter's selected position goes to the picker under beyondGroupId.
        intent.putExtra("beyondGroupId", adapter.getSelectedPosition());
        startActivity(intent);
    }

    @Override
    protected void deleteSelectedItems() {
        if (preferences.getBoolean("bool", false)) {
            loadInterstitialAd();
            Log.e("bbbbbbbbbbbbbbbbbb", preferences.getBoolean("bool", false) + "");
        }
        // Images are deleted directly, with no restore step first.
        List<HideImageExt> selectedImages = adapter.getSelectedItems();

        for (HideImageExt image : selectedImages) {
            hideImageService.deleteImage(image);
        }

    }

    @Override
    protected void restoreSelectedItems() {
        if (preferences.getBoolean("bool", false)) {
            loadInterstitialAd();
            Log.e("bbbbbbbbbbbbbbbbbb", preferences.getBoolean("bool", false) + "");
        }
        // Each selected image is restored, one service call per image.
        List<HideImageExt> selectedImages = adapter.getSelectedItems();

        for (HideImageExt image : selectedImages) {
            hideImageService.restoreImage(image);
        }

    }


}
