/*
 * Home screen of the app lock. onCreate binds the badge views, starts the lock service once
 * (guarded by a stored flag) and registers a receiver for screen, unlock, package and Wi-Fi
 * events. Each onResume first opens SecretConfig if the application marks it pending, then
 * recounts the enabled time and Wi-Fi rules, shows the visitor-mode state, and shows how many apps
 * are locked. Clicks are routed by view id to the settings, app, time, Wi-Fi and user lock
 * screens, or toggle visitor mode.
 */
package applock.theme.style.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import applock.theme.style.AppLockApplication;
import applock.theme.style.util.AppPrefs;
import applock.theme.style.util.DebugLog;
import applock.theme.style.util.ToastUtils;
import applock.theme.style.data.CommLockInfo;
import applock.theme.style.data.TimeManagerInfo;
import applock.theme.style.data.WIFILockManager;
import applock.theme.style.service.AppLockController;
import applock.theme.style.service.AppLockBroadcastReceiver;
import applock.theme.style.service.TimeManagerStore;
import applock.theme.style.service.VisitorManager;
import applock.theme.style.service.WifiLockService;
import applock.theme.style.ui.BaseActivity;
import applock.theme.vault.R;

import java.util.List;

public class GuideActivity extends BaseActivity {

    /**
     * Bound in onCreate and written by refreshTips and refreshGuideNum, so both refresh methods
     * rely on onCreate having run first.
     */
    private TextView timeTips;
    private TextView wifiTips;
    private TextView userTips;
    private TextView guideNum;

    /**
     * Each call registers a separate AppLockBroadcastReceiver, and onCreate calls this every time the
     * activity is created.
     */
    public static void registerScreenReceiver(final Context context) {

        // One receiver instance gets screen off/on, user unlock, package added/removed and Wi-Fi
        // state changes.
        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT); // 解锁，可以使用这个action
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        context.registerReceiver(new AppLockBroadcastReceiver(), filter);
    }

    private void refreshTips() {
        TimeManagerStore timeStore = new TimeManagerStore(GuideActivity.this);
        WifiLockService wifiService = new WifiLockService(GuideActivity.this);

        // Only rules whose on flag is set are counted; an empty list gives zero and hides the
        // badge.
        final List<TimeManagerInfo> timeManagers = timeStore.getAll();
        int timeRunCount = 0;
        for (TimeManagerInfo timeManager : timeManagers) {
            if (timeManager.getTimeIsOn())
                timeRunCount += 1;
        }
        final List<WIFILockManager> wifiManagers = wifiService.getAllManagers();
        int wifiRunCount = 0;
        for (WIFILockManager wifiManager : wifiManagers) {
            if (wifiManager.getIsOn())
                wifiRunCount += 1;
        }


        if (timeRunCount > 0) {
            timeTips.setVisibility(View.VISIBLE);
            // Counts of 100 or more are capped in the label: 7 shows "7", 99 shows "99", and 120
            // shows "99+".
            final String timeCount = timeRunCount < 100 ? String.valueOf(timeRunCount) : "99+";
            timeTips.setText(timeCount);
        } else {
            // INVISIBLE hides the badge but keeps its layout space, so neighbouring views don't
            // shift when the count drops to zero.
            timeTips.setVisibility(View.INVISIBLE);
        }

        if (wifiRunCount > 0) {
            wifiTips.setVisibility(View.VISIBLE);
            final String wifiCount = wifiRunCount < 100 ? String.valueOf(wifiRunCount) : "99+";
            wifiTips.setText(wifiCount);
        } else {
            wifiTips.setVisibility(View.INVISIBLE);
        }

        // The user badge shows the current visitor-mode state, not a count.
        final boolean isLockOn = AppLockApplication.getInstance().isVisitorMode();
        final String text = isLockOn ? "ON" : "OFF";
        userTips.setText(text);
    }

    private void refreshGuideNum() {
        AppLockController controller = new AppLockController(GuideActivity.this);
        // init() runs before reading so the count reflects current data.
        controller.init();
        List<CommLockInfo> lockedApps = controller.getLockedApps();
        int num = 0;
        // A null list is treated as no locked apps, so the label shows "0".
        if (lockedApps == null) {
            num = 0;
        } else {
            num = lockedApps.size();
        }
        guideNum.setText(num + "");

    }

    private void handleUserTip() {
        // While the help flag is set, tapping the user badge opens the help screen and leaves
        // visitor mode unchanged.
        if (AppPrefs.shouldShowUserHelp()) {
            final Intent intent = new Intent(this, UserHelpActivity.class);
            startActivity(intent);
        } else {
            VisitorManager visitorManager = new VisitorManager(getApplicationContext());
            // With no visitors stored, a toast is shown and the mode is not toggled.
            if (!visitorManager.hasVisitors()) {
                ToastUtils.show(R.string.lock_done_none);
            } else {
                final boolean on = AppLockApplication.getInstance().isVisitorMode();
                // The label gets the new state before the flip is stored. If mode was on, the
                // label becomes "OFF" and setVisitorMode(false) is called.
                final String text = on ? "OFF" : "ON";
                userTips.setText(text);
                AppLockApplication.getInstance().setVisitorMode(!on);
            }
        }
    }

    private void openSettings() {
        final Intent intent = new Intent(this, SettingActivity.class);
        startActivity(intent);
    }

    private void openAppLock() {
        final Intent intent = new Intent(this, AppLockActivity.class);
        startActivity(intent);
    }

    private void openTimeLock() {
        final Intent intent = new Intent(this, TimeLockMgrActivity.class);
        startActivity(intent);
    }

    private void openUserLock() {
        // Uses the same help check as handleUserTip, so the help screen comes before the app
        // chooser until that flag changes.
        if (AppPrefs.shouldShowUserHelp()) {
            final Intent intent = new Intent(this, UserHelpActivity.class);
            startActivity(intent);
        } else {
            final Intent intent = new Intent(this, ChooseAppsActivity.class);
            // The chooser is opened with list flag 3 and the user-lock title string as its model
            // name.
            intent.putExtra("app_list_flag", 3);
            intent.putExtra("model_name", getString(R.string.lock_user));
            startActivity(intent);
        }

    }

    private void openWifiLock() {
        final Intent intent = new Intent(this, WifiLockMgrActivity.class);
        startActivity(intent);
    }

    public void startLockService() {
        // Once the flag is stored as true, later creations of this activity skip starting the
        // service.
        if (!AppPrefs.isLockServiceStarted()) {

            DebugLog.log("dev", "testService_start");
            // The intent names an action, and setPackage limits it to that package, which Android
            // 5.0 and later require for starting a service by action.
            startService(new Intent("applock.theme.style.service.LockService").setPackage("applock.theme.style"));
            AppPrefs.setLockServiceStarted(true);
        }
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.btn_setting:
                openSettings();
                break;
            case R.id.btn_app_lock:
                openAppLock();
                break;
            case R.id.btn_time_lock:
                openTimeLock();
                break;
            case R.id.btn_wifi_lock:
                openWifiLock();
                break;
            case R.id.btn_user_lock:
                openUserLock();
                break;
            case R.id.tv_tips_user:
                handleUserTip();
                break;
            default:
                break;
        }
        // The superclass handler runs after the switch for every id, including ids that fall to
        // default.
        super.onClickEvent(v);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        guideNum = (TextView) findViewById(R.id.guide_num);
        timeTips = (TextView) findViewById(R.id.tv_tips_time);
        wifiTips = (TextView) findViewById(R.id.tv_tips_wifi);
        userTips = (TextView) findViewById(R.id.tv_tips_user);

        // Runs after the views are bound; each creation of the activity registers another
        // receiver.
        startLockService();
        registerScreenReceiver(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (AppLockApplication.getInstance().isSecretConfigPending()) {
            // The pending flag is cleared after the launch, so later resumes don't reopen
            // SecretConfig.
            startActivity(new Intent(this, SecretConfig.class));
            AppLockApplication.getInstance().setSecretConfigPending(false);
        }

        // The badges are recomputed on every resume, so changes made on the lock screens show up
        // when the user returns here.
        refreshTips();
        refreshGuideNum();

        super.onResume();
    }

}
