/*
 * Builds the unlock screen from the locked package's icon and the theme background, passes pattern
 * input to GestureUnlockPatternListener and keeps the wrong-attempt state in package-private
 * fields. The attempt count, the lockout time left and the timeout step go to the application in
 * onStop and come back in onCreate, which is how a lockout carries from one instance of this
 * screen to the next. A "finish" broadcast closes the screen once the application reports an
 * unlock.
 */
package applock.theme.style.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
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
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import applock.theme.style.AppLockApplication;
import applock.theme.style.service.IntruderCapture;
import applock.theme.style.service.LookMyPrivateStore;
import applock.theme.style.service.WarningSoundPlayer;
import applock.theme.style.ui.widget.LockPatternView;
import applock.theme.vault.R;

import java.util.Date;

/**
 * The gesture unlock screen shown over a locked app (extra "lock_package_name"). The right pattern
 * lets the app through; wrong ones count down, record intruders and lock input out.
 */
public class GestureUnlockActivity extends Activity {
    /** Package that last posted a notification, written by Notifyerr. */
    public static String lastNotificationPackage;

    /**
     * Read at construction, so the application instance must already exist when this screen is
     * created.
     */
    AppLockApplication lockConfig = AppLockApplication.getInstance();
    SharedPreferences prefs;
    InterstitialAd interstitialAd;
    Handler handler = new Handler();
    LockPatternView lockPatternView;
    Runnable clearPatternRunnable = new GestureUnlockRunnable(this);
    Runnable lockoutRunnable = new LockoutRunnable(this);
    CountDownTimer lockTimer;
    String packageName;
    boolean unlocked = false;
    boolean verified = false;
    boolean lockedOut = false;
    int attempts = 0;
    int remainingSeconds = 0;
    /**
     * Lockout lengths in milliseconds: 1, 2, 3, 5 and 10 minutes.
     */
    int[] lockTimeouts = {60000, 120000, 180000, 300000, 600000};
    int timeoutIndex = 0;
    TextView statusText;
    Animation shakeAnimation;
    LookMyPrivateStore lookStore;
    IntruderCapture intruderCapture;
    WarningSoundPlayer warningSoundPlayer;
    View rootLayout;

    /** Another unlock screen let its app through: this one closes too (the tips screen's "finish" leaves it open). */
    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AppLockApplication.getInstance().isUnlocked()) finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_unlock);
        // From Android 13 a receiver registered at runtime must say whether other apps may send to
        // it; not exported limits "finish" to this app and the system.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(finishReceiver, new IntentFilter("finish"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(finishReceiver, new IntentFilter("finish"));
        }
        packageName = getIntent().getStringExtra("lock_package_name");
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        rootLayout = findViewById(R.id.gestureunlock_root);
        statusText = (TextView) findViewById(R.id.gestureunlock_text);
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_x);
        lookStore = new LookMyPrivateStore(getApplicationContext());
        warningSoundPlayer = new WarningSoundPlayer(getApplicationContext());
        intruderCapture = new IntruderCapture(getApplicationContext(), (SurfaceView) findViewById(R.id.picSurfaceView), lookStore);
        lockPatternView = (LockPatternView) findViewById(R.id.gestureunlock_lockview);
        lockPatternView.setOnPatternListener(new GestureUnlockPatternListener(this));
        lockPatternView.setTactileFeedbackEnabled(true);

        Drawable icon;
        try {
            // A null or uninstalled package makes getApplicationIcon throw, and a dark gray fill
            // is shown instead.
            icon = getPackageManager().getApplicationIcon(packageName);
        } catch (Exception e) {
            icon = new ColorDrawable(Color.DKGRAY);
        }
        ((ImageView) findViewById(R.id.iv_app_icon)).setImageDrawable(icon);
        // The pre-draw listener gets the theme's gesture background when its resource id is
        // nonzero, and the app icon otherwise.
        rootLayout.getViewTreeObserver().addOnPreDrawListener(new GestureUnlockPreDrawListener(this,
                lockConfig.getGestureBackgroundRes() != 0 ? getResources().getDrawable(lockConfig.getGestureBackgroundRes()) : icon));

        // A lockout left running by an earlier screen goes on for its remaining time.
        timeoutIndex = lockConfig.getTimeoutIndex();
        // Resumes a lockout only when the last unlock failed and fewer than lockoutSeconds have
        // passed since then; with 45 s stored and a failure 20 s ago, 20000 < 45000, so input
        // stays locked.
        if (!lockConfig.isLastUnlockSuccess() && new Date().getTime() - lockConfig.getLastUnlockTime() < 1000L * lockConfig.getLockoutSeconds()) {
            lockedOut = true;
            // 5 is the threshold that onStop checks, so setting it keeps the lockout saved if this
            // screen stops again.
            attempts = 5;
            // The short delay lets onCreate finish before the lockout runnable runs.
            handler.postDelayed(lockoutRunnable, 100L);
        }
    }

    public void loadInterstitialAd() {
        // The request is tagged child-directed, and the listener is attached after loadAd is
        // called.
        AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.adUnitId_intersitial));
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new GestureUnlockAdListener(this));
    }

    static Bitmap drawableToBitmap(Drawable drawable) {
        // Drawables without a size, such as a ColorDrawable, report -1; the floor of 1 keeps
        // createBitmap from throwing.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * A cheap blur: the picture is shrunk and stretched back with filtering.
     */
    static Bitmap blur(Bitmap bitmap) {
        // A 1080 x 1920 picture shrinks to 135 x 240 and is stretched back, so each small pixel
        // spreads over an 8 x 8 block; very small pictures stop at 1 pixel.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 8), Math.max(1, bitmap.getHeight() / 8), true);
        return Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
    }

    static void setBlurredBackground(Bitmap bitmap, View view) {
        view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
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
        // Releases whatever IntruderCapture holds each time the screen stops.
        intruderCapture.release();
        // A running lockout is saved with its time left, so the next screen resumes it.
        if (attempts >= 5) {
            // For example, 42 s left is stored as 42000 ms.
            lockConfig.setLockoutTime(1000L * remainingSeconds);
        }
        // Success here means fewer than 5 attempts, not that the pattern was right, so a stop with
        // no lockout lets the next screen start fresh.
        lockConfig.saveUnlockState(attempts < 5, new Date().getTime(), timeoutIndex, remainingSeconds);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(finishReceiver);
        // Pending lockout runs and the countdown are stopped so that none of them touches this
        // screen after it is gone.
        handler.removeCallbacks(lockoutRunnable);
        if (lockTimer != null) {
            lockTimer.cancel();
        }
        super.onDestroy();
    }
}
