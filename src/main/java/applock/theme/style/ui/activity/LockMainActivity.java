/*
 * Main screen of the lock app: a drawer menu, a two-page pager switched by the Lock and Box tabs,
 * and a pop-up menu behind the more button, with all clicks routed through onClickEvent by view
 * id. onCreate writes the shared "bool" preference by comparing today with a date from resources,
 * and that flag then gates the gift screen and interstitial ad loading. It also starts the lock
 * service once, checks for a new version when online, and prompts for the accessibility service on
 * Lollipop and later. Views must be bound before the animations are built, because the pop
 * animations hold popLayout and the Box tab is dimmed at startup.
 */
package applock.theme.style.ui.activity;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import applock.theme.style.AppLockApplication;
import applock.theme.style.GiftActivity;
import applock.theme.style.util.AppPrefs;
import applock.theme.style.utils.BitmapShareUtils;
import applock.theme.style.util.DebugLog;
import applock.theme.style.util.DensityUtil;
import applock.theme.style.service.HideImageService;
import applock.theme.style.service.WindowChangeDetectingService;
import applock.theme.style.ui.BaseActivity;
import applock.theme.style.ui.applist.LockPagerAdapter;
import applock.theme.style.ui.anim.PopAnimationListener;
import applock.theme.style.ui.widget.actionview.ActionView;
import applock.theme.style.ui.widget.actionview.CloseAction;
import applock.theme.style.ui.widget.actionview.MoreAction;
import applock.theme.vault.R;

import com.gc.materialdesign.views.Switch;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class LockMainActivity extends BaseActivity {

    /**
     * Same object as this; it is set in onCreate before initViews, which passes it to DensityUtil
     * and the pager adapter.
     */
    private LockMainActivity activity;

    private DrawerLayout drawerLayout;
    private ActionView moreButton;
    private ImageView menuButton;

    private ViewPager viewPager;
    private LockPagerAdapter pagerAdapter;

    private View popLayout;
    private View popBackground;
    private ScaleAnimation showPopAnimation;
    private ScaleAnimation hidePopAnimation;

    TextView lockTab ;
    TextView boxTab ;
    View tabThumb;

    Animation slideInAnimation;
    Animation slideOutAnimation;
    AlphaAnimation fadeOutAnimation;
    AlphaAnimation fadeInAnimation;

    /**
     * Half the screen width in pixels. onCreate sets it before initAnimations reads it for the tab
     * slide animations; while it is 0 the slides do not move.
     */
    private int slideDistance = 0;

    AppLockApplication appInstance;
    Switch lockSwitch ;
    int appLockStatus;
    /**
     * Becomes true only when a version check started from the drawer was launched without
     * throwing.
     */
    Boolean updateChecking= false;
    SharedPreferences prefs;
    InterstitialAd interstitialAd;
    Boolean adFlag = false;
    JSONArray jsonArray;
    JSONObject jsonObject;
    int retryCount =0;
    String message= "";
    RelativeLayout menuLayout;
     String latestVersion;
     /**
      * Static, so it outlives this instance and is shared by every instance of the activity; while
      * it is true, the next back press finishes the screen.
      */
     static boolean backPressedOnce = false;

    Window window;

    /**
     * Receives the message that handleBackPress posts three seconds after the first back press.
     */
    Handler exitHandler = new ResetFlagHandler(this);

    /**
     * Checks whether WindowChangeDetectingService is among the enabled accessibility services.
     */
    private boolean isAccessibilityServiceEnabled(Context context) {
        // The entry expected in the enabled services list: the package name, a slash, then the
        // fully qualified service class name.
        final String service = getPackageName() + "/"+ WindowChangeDetectingService.class.getCanonicalName();

        // Stays 0 when the setting is missing, which makes the method return false.
        int accessibilityEnabled = 0;
        try {
            accessibilityEnabled = Settings.Secure.getInt( context.getApplicationContext().getContentResolver(),
                    Settings.Secure.ACCESSIBILITY_ENABLED);
        } catch (Settings.SettingNotFoundException ignore) { }

        // The enabled services setting is a single string of entries joined by colons.
        final TextUtils.SimpleStringSplitter colonSplitter = new TextUtils.SimpleStringSplitter(':');

        if (accessibilityEnabled == 1) {
            String settingValue = Settings.Secure.getString( context.getApplicationContext().getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            if (settingValue != null) {
                colonSplitter.setString(settingValue);
                while (colonSplitter.hasNext()) {
                    String accessibilityService = colonSplitter.next();
                    // The match ignores case, and any one matching entry is enough.
                    if (accessibilityService.equalsIgnoreCase(service)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Shows the full-screen dialog asking for the accessibility permission.
     */
    private void showPermissionDialog()
    {
        final Dialog alertDialog = new Dialog(activity);
        // Window features must be requested before setContentView below, because Android refuses
        // feature requests once content is set.
        alertDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so back or an outside tap cannot dismiss it; only the OK button's
        // listener acts on it.
        alertDialog.setCancelable(false);

        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.setContentView(R.layout.dilogue_permission);
        // Stretches the transparent window to full screen so the layout covers the whole display.
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        Button btnOK = (Button) alertDialog.getWindow().findViewById(R.id.btn_ok);
        btnOK.setOnClickListener(new  ConfirmDismissListener(this,alertDialog));
        alertDialog.show();
    }
    /**
     * On Lollipop and later, shows the permission dialog whenever the service is off. Many click
     * cases call this, so the dialog comes back on each such click until the service is turned on.
     */
    final void checkAccessibilityPermission()
    {
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP)
        {
            if(!isServiceEnabled())

            {
                showPermissionDialog();
            }
        }

    }

    /**
     * Opens the system accessibility settings.
     */
    final void openAccessibilitySettings()
    {
        // Warns the user before leaving for the system accessibility settings screen.
        Toast.makeText(this,"Need to request permission",Toast.LENGTH_SHORT).show();
        startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
    }

    /**
     * Whether the app's accessibility service is enabled.
     * @return
     */
    private boolean isServiceEnabled(){
        return isAccessibilityServiceEnabled(getApplicationContext());
    }

    private void initViews()
    {
        drawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
        menuLayout = (RelativeLayout)findViewById(R.id.menu);
        // The drawer leaves a 48 dp strip of content visible; for example, a 1080 px wide screen
        // at density 3 gives 1080 - 144 = 936 px.
        int drawerWidth = this.getResources().getDisplayMetrics().widthPixels-DensityUtil.dip2px(activity,48);
        DrawerLayout.LayoutParams layoutParams = (DrawerLayout.LayoutParams) menuLayout.getLayoutParams();
        layoutParams.width = drawerWidth;
        menuLayout.setLayoutParams(layoutParams);

        drawerLayout.setDrawerListener(new DrawerStateListener(this));

        /*pager*/
        moreButton = (ActionView)findViewById(R.id.btn_more);

        boxTab = (TextView)findViewById(R.id.tab_box);
        lockTab = (TextView)findViewById(R.id.tab_lock);
        tabThumb = findViewById(R.id.tab_thumb);

        // The tab indicator starts at zero width.
        RelativeLayout.LayoutParams thumbParams = (RelativeLayout.LayoutParams) tabThumb.getLayoutParams();
        thumbParams.width = 0;
        tabThumb.requestLayout();

        viewPager = (ViewPager)findViewById(R.id.vp_main);
        pagerAdapter = new LockPagerAdapter(activity);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new PageChangeListener(this));

        popLayout = findViewById(R.id.layout_pop);
        popBackground = findViewById(R.id.pop_background);
        // Taps on the area behind the pop-up go to this listener; the area stays hidden until the
        // pop-up opens.
        popBackground.setOnClickListener(new MenuClickListener(this));
        popBackground.setVisibility(View.INVISIBLE);

        menuButton = (ImageView)findViewById(R.id.btn_menu);
    }

    private void initAnimations()
    {
        AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();

        // Slides in from slideDistance pixels to the right back into place, and slideOutAnimation
        // does the reverse. Both read slideDistance here, so it must be set before this method
        // runs.
        slideInAnimation = new TranslateAnimation(slideDistance, 0,0, 0);
        slideOutAnimation = new TranslateAnimation(0, slideDistance, 0, 0);

        // Dims to 30 % alpha and back again.
        fadeOutAnimation = new AlphaAnimation(1,0.3f);
        fadeInAnimation = new AlphaAnimation(0.3f,1);

        // Grows from nothing to full size about the view's top-right corner, since pivot x 1 is
        // the right edge and pivot y 0 is the top.
        showPopAnimation = new ScaleAnimation(0, 1, 0, 1,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f);

        hidePopAnimation = new ScaleAnimation(1, 0, 1, 0,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f);

        showPopAnimation.setDuration(160);
        showPopAnimation.setInterpolator(accelerateInterpolator);
        // The listener gets popLayout and a mode, 0 here and 1 for hiding, so popLayout must
        // already be bound by initViews.
        showPopAnimation.setAnimationListener(new PopAnimationListener(popLayout, 0));

        hidePopAnimation.setDuration(160);
        hidePopAnimation.setInterpolator(accelerateInterpolator);
        hidePopAnimation.setAnimationListener(new PopAnimationListener(popLayout, 1));

        // Fill-after keeps the views at the animation's end state instead of snapping back.
        slideInAnimation.setFillAfter(true);
        slideInAnimation.setFillEnabled(true);
        slideInAnimation.setDuration(300);
        slideInAnimation.setInterpolator(accelerateInterpolator);

        slideOutAnimation.setFillAfter(true);
        slideOutAnimation.setFillEnabled(true);
        slideOutAnimation.setDuration(300);
        slideOutAnimation.setInterpolator(accelerateInterpolator);

        fadeOutAnimation.setFillAfter(true);
        fadeOutAnimation.setFillEnabled(true);
        fadeOutAnimation.setDuration(300);
        fadeOutAnimation.setInterpolator(accelerateInterpolator);

        fadeInAnimation.setFillAfter(true);
        fadeInAnimation.setFillEnabled(true);
        fadeInAnimation.setDuration(300);
        fadeInAnimation.setInterpolator(accelerateInterpolator);

        // A zero-length 0.3-to-0.3 alpha with fill-after dims the Box tab at start, so the Lock
        // tab, which shows page 0, is the bright one.
        AlphaAnimation boxTabAnim = new AlphaAnimation(0.3f,0.3f);
        boxTabAnim.setFillAfter(true);
        boxTabAnim.setFillEnabled(true);
        boxTab.startAnimation(boxTabAnim);
    }

    @Override
    public void onClickEvent(View v) {

        // Dispatches on the clicked view id; every case then reaches super.onClickEvent after the
        // switch.
        switch (v.getId()) {
            case R.id.btn_menu:
                drawerLayout.openDrawer(Gravity.LEFT);
                break;

            case R.id.btn_gift:
                // The gift screen opens only once the date flag written in onCreate is true;
                // otherwise the click does nothing.
                if(prefs.getBoolean("bool",false)) {
                    startActivity(new Intent(this, GiftActivity.class));
                    Log.e("bbbbbbbbbbbbbbbbbb",""+prefs.getBoolean("bool",false));
                }
                break;

            case R.id.btn_more:
                // Prompts for the accessibility service if needed, then opens or closes the
                // pop-up.
                checkAccessibilityPermission();
                togglePopMenu();
                break;

            case R.id.tab_lock:
                checkAccessibilityPermission();
                // The Lock tab maps to page 0 and the Box tab to page 1, and the scroll is
                // animated.
                viewPager.setCurrentItem(0, true);
                break;

            case R.id.tab_box:
                checkAccessibilityPermission();
                viewPager.setCurrentItem(1, true);
                break;

            case R.id.lr_pop_log:
                checkAccessibilityPermission();
                startActivity(new Intent(this, LookMyPrivateActivity.class));
                // Hides the pop-up after launching, so it is closed when the user returns.
                hidePopMenu();
                break;

            case R.id.lr_pop_set:
                checkAccessibilityPermission();
                startActivity(new Intent(this, SettingActivity.class));
                hidePopMenu();
                break;

            case R.id.drawer_applock_state:
                checkAccessibilityPermission();
                // Flips the lock state in three places: the switch, the application flag, and a
                // broadcast whose action and boolean extra are both "LOCK_SERVICE_LOCKSTATE" and
                // which carries the new value. For example, if the lock is enabled, the switch
                // turns off, the flag becomes false and the extra is false.
                if(appInstance.isLockEnabled()==true)
                {
                    lockSwitch.setChecked(false);

                    appInstance.setLockEnabled(false);
                    Intent intent = new Intent("LOCK_SERVICE_LOCKSTATE");
                    intent.putExtra("LOCK_SERVICE_LOCKSTATE",false);
                    activity.sendBroadcast(intent);
                }
                else
                {
                    lockSwitch.setChecked(true);

                    appInstance.setLockEnabled(true);
                    Intent intent = new Intent("LOCK_SERVICE_LOCKSTATE");
                    intent.putExtra("LOCK_SERVICE_LOCKSTATE",true);
                    activity.sendBroadcast(intent);
                }

                break;
            case R.id.drawer_Change_pass:

                // Opens the number or gesture check screen with the change extra, then closes the
                // drawer.
                openChangePassword();
                drawerLayout.closeDrawer(Gravity.LEFT);
                break;



            case R.id.drawer_hidden_eyes:

                startActivity(new Intent(this, LookMyPrivateActivity.class));
                drawerLayout.closeDrawer(Gravity.LEFT);
                break;

            case R.id.drawer_setting:

                checkAccessibilityPermission();
                startActivity(new Intent(this, SettingActivity.class));
                drawerLayout.closeDrawer(Gravity.LEFT);
                break;

            case R.id.drawer_theme:
                checkAccessibilityPermission();
                startActivity(new Intent(this, Theme_activity.class));
                drawerLayout.closeDrawer(Gravity.LEFT);
                break;


            case R.id.slide_share:

                shareApp();
                break;

            case R.id.slide_check_update:
                // Runs only when online. updateChecking becomes true only if execute did not
                // throw, and any exception is swallowed.
                if (isNetworkAvailable()) {
                    try {
                        new VersionCheckTask(this).execute();
                        updateChecking = true;
                    } catch (Exception ex) {
                    }
                }else {
                    Toast.makeText(getApplicationContext(), "Please Turn on your Internet", 4000).show();
                }

                drawerLayout.closeDrawer(Gravity.LEFT);

                break;
            case R.id.drawer_more_us:
                if(prefs.getBoolean("bool",false)) {
                    startActivity(new Intent(this, GiftActivity.class));
                    Log.e("bbbbbbbbbbbbbbbbbb",""+prefs.getBoolean("bool",false));
                }

                break;
            case R.id.drawer_rate_us:
                if (isNetworkAvailable()){
                    String appPackageName=getPackageName();
                    try {
                        // Tries the store app's market URI first; if no activity handles it, the
                        // ActivityNotFoundException sends the user to the store's web page
                        // instead.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                }else{
                    Toast.makeText(getApplicationContext(),"Please Turn on your Internet",4000).show();
                }

                drawerLayout.closeDrawer(Gravity.LEFT);
                break;
        }
        // The base class handling runs for every id, including the ones handled above.
        super.onClickEvent(v);
    }

    private void openChangePassword() {
        // The stored lock type picks the check screen; both branches set the extra
        // "change_password" to true.
        if (AppPrefs.isNumberLock()) {
            Intent intent = new Intent(getApplicationContext(), NumberCheckActivity.class);
            intent.putExtra("change_password", true);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getApplicationContext(), GestureCheckActivity.class);
            intent.putExtra("change_password", true);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById call below.
        setContentView(R.layout.activity_lock_main);
        // Must be set before initViews, which uses it.
        activity = this;

        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // "bool" is set once the date from resources has been reached
        try {
            // Today is formatted and parsed back with the same day pattern, which drops the time
            // of day, so the comparison is by day and equality counts as reached. For example, a
            // resource date equal to today gives compareTo 0 and writes true.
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
            e.printStackTrace();
        }



        bindClickViews(findViewById(R.id.menu));
        // Index 0 of the screen size is used as the width, and half of it becomes slideDistance
        // before initAnimations runs.
        slideDistance = DensityUtil.getScreenSize(activity)[0] / 2;
        appInstance =AppLockApplication.getInstance();
        lockSwitch = (Switch) findViewById(R.id.dr_onoff);

        // Views come first and animations second, because initAnimations uses popLayout and
        // boxTab.
        initViews();

        initAnimations();

        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            window = this.getWindow();
            // Clearing translucent navigation lets the navigation bar show the solid black colour
            // set next.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.setNavigationBarColor(getResources().getColor(android.R.color.black));

        }
        new HideImageService(getApplicationContext()).init();

        checkAccessibilityPermission();
        appLockStatus = appInstance.getAppLockStatus();

        Log.e("safkbjkqwbhf",appLockStatus+":");
        startLockService();
        // The automatic check at launch leaves updateChecking false, unlike the one started from
        // the drawer.
        if(isNetworkAvailable()){
            try {
                new VersionCheckTask(this).execute();

            }catch (Exception ex){

            }
        }
        // Ads are requested only when the date flag just written is true.
        if(prefs.getBoolean("bool",false)) {
            loadInterstitialAd();
            Log.e("bbbbbbbbbbbbbbbbbb",""+prefs.getBoolean("bool",false));
        }
        Log.e("aaaaaaaaaaaaaaa",""+prefs.getBoolean("bool",false));
    }

    public void startLockService(){
        // The stored started flag is set right after startService, so later launches skip starting
        // the service again.
        if ((!AppPrefs.isLockServiceStarted())) {

            DebugLog.log("jordan","testService_start");
            // The implicit action is limited to the app's own package with setPackage, because
            // from Lollipop Android requires service intents to name their target.
            startService(new Intent("applock.theme.style.service.LockService").setPackage("applock.theme.style"));
            AppPrefs.setLockServiceStarted(true);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here and super is skipped, so the default back handling never sees the
        // key, and false is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            handleBackPress();

            return false;
        }


        return super.onKeyDown(keyCode, event);
    }

    final void hidePopMenu()
    {
        // Does nothing when the pop-up is already closed.
        if(popLayout.getVisibility()==View.VISIBLE)
        {
            // Restores the more icon, and clearAnimation cancels any running show animation before
            // hiding starts. The background is hidden at once while the pop-up scales out.
            moreButton.setAction(new MoreAction(), 1);
            popLayout.clearAnimation();
            popLayout.startAnimation(hidePopAnimation);
            popBackground.setVisibility(View.INVISIBLE);

        }
    }

    private void togglePopMenu()
    {
        if(popLayout.getVisibility()==View.VISIBLE)
        {
            hidePopMenu();
        }
        else
        {
            // Switches the more button to its close icon, restarts the show animation from
            // scratch, and reveals the background that catches outside taps.
            moreButton.setAction(new CloseAction(), 1);
            popLayout.clearAnimation();
            popLayout.startAnimation(showPopAnimation);
            popBackground.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The safe box list is refreshed each time the screen comes back to the front.
        pagerAdapter.refreshSafeBox();

        // The pending flag is cleared right after launching, so the secret config screen opens
        // once per request.
        if(AppLockApplication.getInstance().isSecretConfigPending()){
            startActivity(new Intent(this, SecretConfig.class));
            AppLockApplication.getInstance().setSecretConfigPending(false);
        }

    }

    private void handleBackPress()
    {
        // The first press sets the flag, shows a hint and posts a message to exitHandler after
        // 3000 ms; any press while the flag is still true finishes the activity.
        if (!backPressedOnce) {
            backPressedOnce = true;
            Toast.makeText(getApplicationContext(), getString(R.string.enter_double_exit), Toast.LENGTH_SHORT).show();
            exitHandler.sendEmptyMessageDelayed(0, 3000);
        } else {
            finish();
        }
    }

     //ad//
    public void loadInterstitialAd(){
        // Ad requests are tagged for child-directed treatment.
        AdRequest adRequest = new AdRequest.Builder()
                .tagForChildDirectedTreatment(true)
                .build();

        // Each call makes a new ad object, and the listener, built with this activity, is attached
        // after loadAd starts.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.adUnitId_intersitial));
        interstitialAd.loadAd(adRequest);

        interstitialAd.setAdListener(new LockAdListener(this));

    }

    public void shareText(String title, String subject, String text, String bitmapPath){
        Intent intent = new Intent(Intent.ACTION_SEND);
        // A null or empty path shares plain text, and an existing regular file is added as a JPEG
        // stream. A path to a missing file leaves the type unset and sends only the subject and
        // text.
        if(bitmapPath==null|| bitmapPath.equals("")) {
            intent.setType("text/plain");
        }else {
            File file = new File(bitmapPath);
            if (file.exists() && file.isFile()) {
                intent.setType("image/jpg");
                Uri uri = Uri.fromFile(file);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
            }
        }
        intent.putExtra(Intent.EXTRA_SUBJECT,subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The chooser shows the given title, and the intent carries the new-task flag.
        startActivity(Intent.createChooser(intent, title));

    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A network that is still connecting counts as available, and no active network gives
        // false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public void showUpdateNotification(){
        String packageName = getPackageName();
        NotificationManager notificationManager = (NotificationManager) getBaseContext()
                .getSystemService(NOTIFICATION_SERVICE);

        // Creating a channel whose id already exists does not add a second one, so repeated calls
        // reuse the "update" channel.
        notificationManager.createNotificationChannel(new NotificationChannel("update", "Updates", NotificationManager.IMPORTANCE_DEFAULT));
        Notification.Builder builder = new Notification.Builder(this, "update").setSmallIcon(R.drawable.ic_launcher)
                .setTicker("New Version is Available!!!").setWhen(System.currentTimeMillis());
        try {
            // A market URI opens the store app; if building it throws, the catch uses the store's
            // web page with the same title and text.
            Intent notificationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // FLAG_IMMUTABLE stops whoever fires the pending intent from changing it.
            PendingIntent pendingIntent = PendingIntent.getActivity(getBaseContext(), 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
            builder.setContentTitle("New Version is Available!!!").setContentText("Click here for enjoy new version!!!").setContentIntent(pendingIntent);
        }catch (Exception e){
            Intent notificationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(getBaseContext(), 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
            builder.setContentTitle("New Version is Available!!!").setContentText("Click here for enjoy new version!!!").setContentIntent(pendingIntent);
        }
        Notification notification = builder.build();
        // Auto-cancel removes the notification when it is tapped, and the fixed id 0 makes a later
        // call replace it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(0, notification);
    }


    void shareApp(){
        // The launcher icon is saved to a file and shared as the image; if the returned path is
        // null or empty, shareText falls back to text only.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        String filePath = BitmapShareUtils.saveBitmap(bitmap, this);
        String title = getString(R.string.pwdsetting_share_detail);
        String appUrl= "https://play.google.com/store/apps/details?id=applock.theme.style" ;
        // The store page is sent as the share text, and the title also serves as the subject.
        shareText(title,title,appUrl,filePath);
    }

}
