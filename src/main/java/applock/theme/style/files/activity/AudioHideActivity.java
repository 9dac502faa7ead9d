/*
 * Shows the hidden-audio vault on top of BaseHideActivity. initAdapter creates the group and audio
 * services and the adapter. loadGroupFiles fills the adapter with one group's subgroups and hidden
 * audio, and tapping a group reloads with that group's id. Preview, restore and delete each call
 * loadInterstitialAd first when the "bool" preference is true; initView recomputes that flag by
 * comparing R.string.date with today. Restore and delete act on the adapter's checked items and
 * leave reloading to the base.
 */
package applock.theme.style.files.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.AdapterView;

import applock.theme.style.data.GroupAudio;
import applock.theme.style.data.HideAudio;
import applock.theme.style.files.adapter.HideAudioAdapter;
import applock.theme.style.files.adapter.HideCallback;
import applock.theme.style.files.entity.CheckableHideAudio;
import applock.theme.style.service.AudioHideManager;
import applock.theme.style.service.GroupAudioService;
import applock.theme.vault.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Hidden-audio screen, as the video screen. When the stored "bool" flag is true, preview, restore
 * and delete each request an interstitial ad first.
 */
public class AudioHideActivity extends BaseHideActivity implements HideCallback {

    protected AudioHideManager audioHideManager;

    protected GroupAudioService groupAudioService;
    /**
     * Default shared preferences, assigned in initView. openPreview, restore and delete read it,
     * so they depend on initView having run.
     */
    SharedPreferences preferences;
    InterstitialAd interstitialAd;

    @Override
    public void loadInterstitialAd() {
        // Replaces the base version only to attach AudioHideAdListener; every call builds a new
        // request and a new ad object.
        AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.adUnitId_intersitial));
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AudioHideAdListener(this));
    }

    @Override
    protected void loadGroupFiles(int id) {
        // Fetches the subgroups and hidden audio for the same id, passes both to the adapter with
        // that id as its selection, then lets showData toggle the empty view.
        List<GroupAudio> groups = groupAudioService.getGroupAudios(id);
        List<HideAudio> audios = audioHideManager.getAudiosByGroup(id);
        adapter.setData(groups, audios, id);
        showData(groups, audios);
    }

    @Override
    public void onItemClick(Object entity) {
        GroupAudio group = (GroupAudio) entity;
        // A null entity loads group -1.
        loadGroupFiles(group != null ? group.getId().intValue() : -1);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitles(R.string.audio_preview_title, R.string.audio_preview_title_edit);
        addText.setText(R.string.file_hide_txt_add_audio);
        previewTitle = R.string.audio_preview;
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // "bool" is stored true when the day in R.string.date is today or earlier.
        try {
            // Both dates go through the same day-only pattern, so today's time of day is stripped
            // before comparing. When R.string.date equals today, compareTo gives 0 and the flag is
            // stored true. A parse failure leaves whatever value was stored before.
            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
            Date strDate = formatter.parse(getResources().getString(R.string.date));
            Date mainDate = formatter.parse(formatter.format(new Date()));
            preferences.edit().putBoolean("bool", strDate.compareTo(mainDate) <= 0).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    void initAdapter() {
        AdapterView listView = (AdapterView) findViewById(R.id.hide_view_list);
        // The services are created here, after initView, and the first loadGroupFiles in onResume
        // relies on them.
        groupAudioService = new GroupAudioService(this);
        audioHideManager = new AudioHideManager(this);
        adapter = new HideAudioAdapter(this, this);
        listView.setAdapter(adapter);
    }

    @Override
    public void openPreview() {
        if (preferences.getBoolean("bool", false)) {
            loadInterstitialAd();
        }
        Intent intent = new Intent(this, AudioPreViewActivity.class);
        // The preview screen gets the current group id under the "beyondGroupId" key.
        intent.putExtra("beyondGroupId", adapter.getSelectedPosition());
        startActivity(intent);
    }

    @Override
    protected void restoreSelectedItems() {
        if (preferences.getBoolean("bool", false)) {
            loadInterstitialAd();
        }
        // Each checked audio is unhidden in turn on the calling thread. The list is not reloaded
        // here; leaving edit mode reloads it.
        List<CheckableHideAudio> selectedAudios = adapter.getSelectedItems();
        for (CheckableHideAudio audio : selectedAudios) {
            audioHideManager.unhideAudio(audio);
        }
    }

    @Override
    protected void deleteSelectedItems() {
        if (preferences.getBoolean("bool", false)) {
            loadInterstitialAd();
        }
        List<CheckableHideAudio> selectedAudios = adapter.getSelectedItems();
        // As with restore, each checked audio is deleted in turn, and the adapter is not refreshed
        // here.
        for (CheckableHideAudio audio : selectedAudios) {
            audioHideManager.deleteAudio(audio);
        }
    }
}
