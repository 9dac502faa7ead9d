/*
 * Shows the PIN prompt over a locked app and decides whether to let it through. Each digit goes
 * through onNumClick; a full entry is hashed and compared with the stored password, and
 * handleResult either unlocks or counts a failure. A correct PIN records the unlock time and the
 * package, then broadcasts "finish" so other lock screens close. Failures reduce the attempts
 * left, record intruder entries from the third failure, and after five hand off to a delayed
 * lockout task. The success flag, time and lockout index are saved in onStop and read back in
 * onCreate, so a lockout carries over to the next screen.
 */
package applock.theme.style.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import applock.theme.style.AppLockApplication;
import applock.theme.style.data.LookMyPrivate;
import applock.theme.style.service.IntruderCapture;
import applock.theme.style.service.LookMyPrivateStore;
import applock.theme.style.service.WarningSoundPlayer;
import applock.theme.style.util.AppPrefs;
import applock.theme.style.util.PasswordHasher;
import applock.theme.style.util.ToastUtils;
import applock.theme.vault.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The PIN unlock screen shown over a locked app (extra "lock_package_name"). The right PIN lets the
 * app through; wrong ones count down, record intruders and lock input out.
 */
public class NumberUnlockActivity extends Activity {
    /** Package that last posted a notification, written by Notifyerr. */
    public static String lastNotificationPackage;

    AppLockApplication app = AppLockApplication.getInstance();
    SharedPreferences prefs;
    InterstitialAd interstitialAd;
    private Handler handler = new Handler();
    private List<String> inputDigits = new ArrayList<String>();
    List<ImageView> pointViews = new ArrayList<ImageView>(4);
    boolean inputLocked = false;
    boolean lockedOut = false;
    /**
     * Starts true, so a screen that closes without any attempt saves a success state in onStop and
     * does not cause a lockout next time.
     */
    boolean unlockSuccess = true;
    CountDownTimer lockTimer = null;
    int failCount = 0;
    /**
     * Lockout lengths in milliseconds, chosen by lockIndex: 1, 2, 3, 5 and 10 minutes.
     */
    int[] lockDurations = {60000, 2 * 60000, 3 * 60000, 5 * 60000, 10 * 60000};
    int lockIndex = 0;
    int secondsLeft = 0;
    String attemptsLeft = "";
    String packageName;
    TextView messageText;
    View backgroundView;
    private LinearLayout cycleLayout;
    private Animation shakeAnimation;
    private LookMyPrivateStore lookStore;
    private IntruderCapture intruderCapture;
    private WarningSoundPlayer warningSoundPlayer;
    /**
     * One task re-enables input after a wrong PIN; the other starts the lockout. Both run on the
     * main thread through handler.
     */
    private Runnable inputResetTask = new UnlockClearDotsRunnable(this);
    private Runnable lockoutTask = new UnlockLockoutStartRunnable(this);

    /** Another unlock screen let its app through: this one closes too (the tips screen's "finish" leaves it open). */
    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only acts when the application reports an unlocked state.
            if (AppLockApplication.getInstance().isUnlocked()) finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_num_unlock);
        // From Android 13 the receiver is registered as not exported, so only broadcasts from this
        // app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(finishReceiver, new IntentFilter("finish"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(finishReceiver, new IntentFilter("finish"));
        }
        packageName = getIntent().getStringExtra("lock_package_name");
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        backgroundView = findViewById(R.id.numunlock_root);
        messageText = (TextView) findViewById(R.id.tv_text);
        cycleLayout = (LinearLayout) findViewById(R.id.layout_cycle);
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_x);
        lookStore = new LookMyPrivateStore(getApplicationContext());
        warningSoundPlayer = new WarningSoundPlayer(getApplicationContext());
        intruderCapture = new IntruderCapture(getApplicationContext(), (SurfaceView) findViewById(R.id.picSurfaceView), lookStore);
        pointViews.add((ImageView) findViewById(R.id.num_point_1));
        pointViews.add((ImageView) findViewById(R.id.num_point_2));
        pointViews.add((ImageView) findViewById(R.id.num_point_3));
        pointViews.add((ImageView) findViewById(R.id.num_point_4));

        // If the locked app's icon can't be loaded, for example for a missing package, a dark gray
        // fill is used instead.
        Drawable icon;
        try {
            icon = getPackageManager().getApplicationIcon(packageName);
        } catch (Exception e) {
            icon = new ColorDrawable(Color.DKGRAY);
        }
        ((ImageView) findViewById(R.id.iv_app_icon)).setImageDrawable(icon);
        // The blurred backdrop uses the theme background when one is set (a non-zero resource id),
        // otherwise the locked app's icon.
        backgroundView.getViewTreeObserver().addOnPreDrawListener(new BlurDrawListener(this,
                app.getThemeBackground() != 0 ? getResources().getDrawable(app.getThemeBackground()) : icon));
        for (int id : new int[] {R.id.number_0, R.id.number_1, R.id.number_2, R.id.number_3, R.id.number_4, R.id.number_5,
                R.id.number_6, R.id.number_7, R.id.number_8, R.id.number_9, R.id.number_del}) {
            findViewById(id).setBackgroundResource(app.getNumberButtonBackground());
        }

        // A lockout left running by an earlier screen goes on for its remaining time.
        unlockSuccess = app.isLastUnlockSuccess();
        lockIndex = app.getTimeoutIndex();
        // Elapsed milliseconds are compared with the saved lock length in seconds times 1000. For
        // example, a 60-second lock saved 30 s ago gives 30000 < 60000, so the lockout resumes,
        // starting 100 ms later.
        if (!unlockSuccess && new Date().getTime() - app.getLastUnlockTime() < app.getLockSeconds() * 1000) {
            lockedOut = true;
            handler.postDelayed(lockoutTask, 100);
        }
    }

    public void loadInterstitialAd() {
        // The ad is loaded and its listener is attached afterwards. What happens when it loads is
        // left to UnlockAdListener.
        AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.adUnitId_intersitial));
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new UnlockAdListener(this));
    }

    public void onNumClick(View v) {
        // While a wrong-PIN pause or a lockout is running, every key press is ignored.
        if (inputLocked) {
            return;
        }
        if (v.getId() == R.id.number_del) {
            if (inputDigits.size() > 0) {
                inputDigits.remove(inputDigits.size() - 1);
            }
        } else if (inputDigits.size() < 4) {
            inputDigits.add(((Button) v).getText().toString());
        }
        for (int i = 0; i < pointViews.size(); i++) {
            pointViews.get(i).setImageResource(i < inputDigits.size() ? R.drawable.num_point_check : R.drawable.num_point);
        }
        if (inputDigits.size() == 4) {
            StringBuilder pin = new StringBuilder();
            for (String s : inputDigits) {
                pin.append(s);
            }
            inputDigits.clear();
            // Only the hash of the entry is compared with the stored password. The digit list is
            // cleared first, so the next entry starts empty whatever the result.
            handleResult(PasswordHasher.hash(pin.toString()).equals(AppPrefs.getPassword()) ? CheckOutcome.SUCCESS : CheckOutcome.ERROR);
        }
    }

    private void handleResult(CheckOutcome result) {
        switch (result) {
            case SUCCESS:
                unlockSuccess = true;
                // An interstitial ad is only requested when the "bool" preference is set.
                if (prefs.getBoolean("bool", false)) {
                    loadInterstitialAd();
                }
                // Passes the unlock time to whatever listens for "LOCK_SERVICE_LASTTIME".
                // markUnlocked then records the package before the "finish" broadcast closes the
                // other lock screens.
                Intent intent = new Intent("LOCK_SERVICE_LASTTIME");
                intent.putExtra("LOCK_SERVICE_LASTTIME", new Date().getTime());
                sendBroadcast(intent);
                app.markUnlocked(packageName);
                getApplicationContext().sendBroadcast(new Intent("finish"));
                finish();
                break;
            case ERROR:
                unlockSuccess = false;
                failCount += 1;
                // surplusCount is the number of attempts left out of five. For example, the second
                // failure gives 3. At 0 a toast also gives the coming wait in minutes: index 0
                // gives 60000 / 1000 / 60 = 1.
                int surplusCount = 5 - failCount;
                if (surplusCount >= 0) {
                    if (surplusCount == 0) {
                        ToastUtils.show(String.format(getResources().getString(R.string.password_error_wait), lockDurations[lockIndex] / 1000 / 60));
                    }
                    messageText.setText(String.format(getResources().getString(R.string.password_error_count), surplusCount));
                    messageText.setTextColor(getResources().getColor(R.color.white));
                    cycleLayout.startAnimation(shakeAnimation);
                }
                // From the third failure on, every wrong PIN records an intruder entry.
                if (failCount >= 3) {
                    LookMyPrivate look = new LookMyPrivate();
                    look.setLookDate(new Date());
                    look.setResolver(packageName);
                    // The entry is inserted first so that its database id is set before the
                    // capture is handed the same object.
                    look.setId(lookStore.insert(look));
                    if (app.isIntruderCaptureEnabled()) {
                        intruderCapture.look = look;
                        intruderCapture.capture();
                    }
                    if (app.isWarningSoundEnabled()) {
                        warningSoundPlayer.playWarning();
                    }
                }
                // Input stays blocked for one second. Below five failures the reset task
                // re-enables it; at five or more the lockout task takes over instead.
                inputLocked = true;
                if (failCount >= 5) {
                    handler.postDelayed(lockoutTask, 1000);
                } else {
                    handler.postDelayed(inputResetTask, 1000);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back leaves to the home screen, never into the locked app.
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(home);
        finish();
    }

    @Override
    protected void onStop() {
        // The camera is released whenever the screen leaves view. The current state is saved for
        // the next unlock screen to restore in onCreate.
        intruderCapture.release();
        app.saveUnlockState(unlockSuccess, new Date().getTime(), lockIndex, secondsLeft);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The receiver registered in onCreate is removed here. A pending lockout start and a
        // running countdown are also stopped so they can't act on a destroyed screen.
        unregisterReceiver(finishReceiver);
        handler.removeCallbacks(lockoutTask);
        if (lockTimer != null) {
            lockTimer.cancel();
        }
        super.onDestroy();
    }
}
