/*
 * Lists the entries held by LookMyPrivateStore, or an empty view when there are none. onCreate
 * recomputes the shared "bool" date flag the same way as the main screen. It then shows or hides
 * the empty view, list, progress bar and clear button by entry count, builds the adapter, and
 * posts ShowListRunnable one second later. The interstitial ad is loaded only while the flag is
 * true.
 */
package applock.theme.style.ui.activity;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;

import applock.theme.style.service.LookMyPrivateStore;
import applock.theme.style.ui.BaseActivity;
import applock.theme.style.ui.applist.PrivateListAdapter;
import applock.theme.style.ui.widget.actionview.ActionView;
import applock.theme.vault.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class LookMyPrivateActivity extends BaseActivity {

    private LookMyPrivateActivity activity;
    PrivateListAdapter listAdapter;
    LookMyPrivateStore privateStore;
    ListView privateList;
    ActionView clearButton;
    LinearLayout emptyView,progressBar;
    Window window;
    SharedPreferences prefs;
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_lookmyprivate);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // "bool" is set once the date from resources has been reached
        try {
            // Today is reformatted and reparsed so only the day counts; a resource date on or
            // before today writes true, and a later one writes false.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            String deathDate = getResources().getString(R.string.date);
            Date convertedDate = dateFormat.parse(deathDate);
            Calendar c = Calendar.getInstance();

            String mydate = dateFormat.format(c.getTime());
            Date mToDate = dateFormat.parse(mydate);

            if(convertedDate.compareTo(mToDate)<=0){

                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("bool", true);
                editor.apply();
            }else{
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("bool", false);
                editor.apply();
            }

        }catch (Exception e){
            // On a parse failure nothing is written, and the last stored value stays.
            e.printStackTrace();
        }

        bindClickViews(findViewById(R.id.layout_root));

        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.setNavigationBarColor(getResources().getColor(android.R.color.black));

        }
        progressBar= (LinearLayout)findViewById(R.id.progressBar1);



        privateStore = new LookMyPrivateStore(getApplicationContext());

        activity  = this;
        clearButton = (ActionView)findViewById(R.id.btn_clear);
        clearButton.setOnClickListener(new ClearLogClickListener(this));

        privateList = (ListView)findViewById(R.id.myprivatelistview);
        emptyView = (LinearLayout) findViewById(R.id.myprivate_noshow);

        // Zero entries shows the empty view and hides the list and clear button. Otherwise the
        // list, the progress bar and the clear button are shown.
        if( privateStore.loadAll().size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.VISIBLE);
            privateList.setVisibility(View.GONE);
            clearButton.setVisibility(View.INVISIBLE);
        }
        else
        {

            emptyView.setVisibility(View.GONE);
            privateList.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            clearButton.setVisibility(View.VISIBLE);

        }

        // loadAll is called again here, so the adapter gets a fresh load rather than the one
        // counted above.
        listAdapter = new PrivateListAdapter(privateStore.loadAll(),getApplicationContext());

        // ShowListRunnable runs on this thread's looper one second after onCreate, not
        // immediately.
        new Handler().postDelayed(new ShowListRunnable(this),1000);

        if(prefs.getBoolean("bool",false)) {
            loadInterstitialAd();
            Log.e("bbbbbbbbbbbbbbbbbb",""+prefs.getBoolean("bool",false));
        }
        Log.e("aaaaaaaaaaaaaaa",""+prefs.getBoolean("bool",false));

    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.btn_menu:
                // The menu button acts as back and closes this screen.
                finish();
                break;

        }
        super.onClickEvent(v);
    }

    //ad//
    public void loadInterstitialAd(){
        AdRequest adRequest = new AdRequest.Builder()
                .tagForChildDirectedTreatment(true)
                .build();

        // Each call builds a new ad, tagged child-directed, and its listener is set after loading
        // starts.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.adUnitId_intersitial));
        interstitialAd.loadAd(adRequest);

        interstitialAd.setAdListener(new LookAdListener(this));

    }
}
