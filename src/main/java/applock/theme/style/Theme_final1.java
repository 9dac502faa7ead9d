/*
 * Previews one number-pad theme and lets the user apply it. onCreate reads the theme image and two
 * pad background ids from intent extras into static fields and shows the image. It attaches
 * Theme1ApplyClickListener to the apply button unless that image is already the application's
 * theme. It also stores under "bool" whether a date held in resources has been reached, and only
 * then loads an interstitial that Theme1AdListener shows once loaded; pausing finishes the screen.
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

public class Theme_final1 extends BaseActivity {

    ImageView themeImageView;
    /**
     * Static so that Theme1ApplyClickListener can read these ids through the class; each onCreate
     * overwrites them.
     */
    public static int themeImageRes;
    public static int numBg;
    public static int numBgBackground;
    Button applyButton;
    AppLockApplication appInstance = AppLockApplication.getInstance();
    Window window;

    SharedPreferences prefs;
    InterstitialAd interstitialAd;


    public void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .tagForChildDirectedTreatment(true).build();

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.adUnitId_intersitial));
        interstitialAd.loadAd(adRequest);

        interstitialAd.setAdListener(new Theme1AdListener(this));
    }

    @Override
    public void onClickEvent(View v) {
        // The menu button returns to Theme_activity and finishes; every click, including that one,
        // is then passed on to the base class.
        switch (v.getId()){
            case R.id.btn_menu:
                startActivity(new Intent(this, Theme_activity.class));
                finish();
                break;
        }

        super.onClickEvent(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Clear translucent navigation bar
            window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.setNavigationBarColor(getResources().getColor(android.R.color.black));
        }

        setContentView(R.layout.activity_theme_final);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);


        try {
            // The resource date and today share the dd/MM/yyyy form; today is formatted and parsed
            // again so its time of day is dropped and a resource date equal to today counts as
            // reached.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

            Date strDate = dateFormat.parse(getResources().getString(R.string.date));

            Calendar now = Calendar.getInstance();

            Date mDate = dateFormat.parse(new SimpleDateFormat("dd/MM/yyyy").format(now.getTime()));

            // compareTo <= 0 means the resource date is today or earlier, which stores true; a
            // later date stores false.
            if (strDate.compareTo(mDate) <= 0) {
                boolean check = true;
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("bool", check);
                editor.apply();

            } else {
                boolean check = false;
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("bool", check);
                editor.apply();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // getExtras gives null for an intent without extras, so callers have to pass them; an
        // absent int key yields 0.
        Bundle extras = getIntent().getExtras();
        themeImageRes = extras.getInt("img");
        numBg = extras.getInt("num_bg");
        numBgBackground = extras.getInt("num_bg_bg");

        themeImageView = (ImageView) findViewById(R.id.themeinimage);
        themeImageView.setImageResource(themeImageRes);
        themeImageView.setBackgroundResource(themeImageRes);


        if (prefs.getBoolean("bool",false)==true){

            loadInterstitialAd();
            Log.e("bbbbbbbbbbbbbbbbbb", prefs.getBoolean("bool",false)+"");

        }

        Log.e("aaaaaaaaaaaaaaa", prefs.getBoolean("bool",false)+"");


        applyButton = (Button) findViewById(R.id.themeinbutton);

        // When this theme is already applied the button is only relabelled and gets no listener,
        // so tapping it does nothing.
        if (appInstance.getThemeImageRes() == themeImageRes) {
            applyButton.setText("Theme Applied");
        } else {
            applyButton.setOnClickListener(new Theme1ApplyClickListener(this));
        }


    }


    @Override
    protected void onDestroy() {
        finish();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on pause means any move away from this screen removes it, and returning needs
        // a new launch with extras.
        finish();
    }
}
