/*
 * Shows a chosen theme preview from resource ids passed in the launching intent, decides whether
 * interstitial ads are on by comparing today with a configured day, and offers an apply button
 * unless that theme is already the application's current one. The ad flag is written to default
 * shared preferences under "bool" in onCreate and read back later in the same method, so the write
 * must come first. The theme resource ids are kept in static fields, so they stay readable without
 * an instance after onCreate has run.
 */
package applock.theme.style;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import applock.theme.style.ui.BaseActivity;
import applock.theme.style.ui.activity.Theme_activity;
import applock.theme.vault.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Theme_final extends BaseActivity {
    ImageView themeImage;
    Button themeButton;
    public static int imgRes;
    /**
     * Filled from intent extras in onCreate, and zero for any extra that is absent.
     */
    public static int normalRes, selectedRes,errorRes,gestureBgRes;
    Window window;
    SharedPreferences prefs;
    AppLockApplication app;
    InterstitialAd interstitialAd;

    public void loadInterstitialAd() {
        // The request is tagged for child-directed treatment, and the listener is attached to the
        // same ad instance that was just asked to load.
        AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.adUnitId_intersitial));
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new ThemeFinalAdListener(this));

    }

    @Override
    public void onClickEvent(View v) {
        // The menu button returns to Theme_activity and closes this screen, then the base handler
        // runs as well.
        switch (v.getId()) {
            case R.id.btn_menu:
                startActivity(new Intent(Theme_final.this, Theme_activity.class));
                finish();
                break;
        }
        super.onClickEvent(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.setNavigationBarColor(getResources().getColor(android.R.color.black));
        }
        setContentView(R.layout.activity_theme_final);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        try {
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("dd/MM/yyyy");
            Date date1 = simpleDateFormat1.parse(getResources().getString(R.string.date));

            Calendar cal1 = Calendar.getInstance();

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
            // Formatting today and parsing it back drops the time of day, so the comparison below
            // works by whole days; a configured day equal to today gives compareTo 0 and turns ads
            // on.
            Date date2 = simpleDateFormat.parse(simpleDateFormat.format(cal1.getTime()));

            // Ads are enabled once the configured date has been reached
             if (date1.compareTo(date2) <= 0) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("bool", true);
                editor.apply();

            }
            else {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("bool", false);
                editor.apply();
            }
        } catch (Exception  e) {
            // If parsing fails, neither branch runs, so the flag stored earlier, or false if none,
            // is what gets read below.
            e.printStackTrace();
        }
        app = AppLockApplication.getInstance();
        Bundle extras = getIntent().getExtras();
        // getInt returns 0 for a missing key, but the extras bundle itself must be present or this
        // line throws.
        imgRes = extras.getInt("img");
        normalRes = extras.getInt("normal");
        selectedRes = extras.getInt("selected");
        errorRes = extras.getInt("error");
        gestureBgRes = extras.getInt("gesture_bg");
        themeImage = (ImageView)findViewById(R.id.themeinimage);
        themeImage.setImageResource(imgRes);
        // The same resource id is used both as the foreground image and as the background.
        themeImage.setBackgroundResource(imgRes);
        if(prefs.getBoolean("bool", false)) {
            loadInterstitialAd();
            Log.e("bbbbbbbbbbbbbbbbbb", "" + prefs.getBoolean("bool", false));
        }
        Log.e("aaaaaaaaaaaaaaa", "" + prefs.getBoolean("bool", false));
        themeButton=(Button)findViewById(R.id.themeinbutton);
        // When the theme is already current, the button only shows a label and gets no listener,
        // so tapping it does nothing.
        if(app.getThemeImageRes()==imgRes){
            themeButton.setText("Theme Applied");

        }else{
            themeButton.setOnClickListener(new ThemeFinalApplyClickListener(this));

        }

    }
}
