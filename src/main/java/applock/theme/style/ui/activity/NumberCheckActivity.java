/*
 * Shows a four-digit PIN keypad that either unlocks the app or, when opened with change_password,
 * checks the current PIN before credentials are changed. Each key press goes through onNumClick
 * and addDigit, which fill the dots and call verifyInput once four digits are collected.
 * handleResult then acts on the outcome. The failure count, lockout index and last-unlock result
 * live in fields; they are restored from the application object in onCreate and written back in
 * onStop and onDestroy, so a lockout outlasts the screen. From the third failure it also stores an
 * intrusion record and may take a picture and play a warning.
 */
package applock.theme.style.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import applock.theme.style.AppLockApplication;
import applock.theme.style.data.LookMyPrivate;
import applock.theme.style.util.AppPrefs;
import applock.theme.style.util.DebugLog;
import applock.theme.style.util.PasswordHasher;
import applock.theme.style.util.ToastUtils;
import applock.theme.style.service.IntruderCapture;
import applock.theme.style.service.LookMyPrivateStore;
import applock.theme.style.service.VisitorManager;
import applock.theme.style.service.WarningSoundPlayer;
import applock.theme.style.ui.BaseActivity;
import applock.theme.vault.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NumberCheckActivity extends BaseActivity {

    private LookMyPrivateStore lookRecorder;
    private WarningSoundPlayer alarmNotifier;
    private SurfaceView picSurface;
    private IntruderCapture intruderCapture;
    /**
     * Digits typed so far, as strings; it holds at most four and is emptied by verifyInput as soon
     * as the fourth arrives.
     */
    private List<String> inputDigits;
    /**
     * The four dot images in fill order; the dot at index i is drawn filled when i is less than
     * inputDigits.size().
     */
    List<ImageView> pointViews;
    Button button1;
    Button button2;
    Button button3;
    Button button4;
    Button button5;
    Button button6;
    Button button7;
    Button button8;
    Button button9;
    Button button0;
    ImageView deleteButton;
    LinearLayout cycleLayout;
    RelativeLayout rootLayout;
    private Animation shakeAnimation;
    private ImageView userCheckImage;
    private Handler handler = new Handler();
    boolean inputLocked = false; // true while input is blocked after a wrong entry
    CountDownTimer lockTimer = null; // lockout countdown
    int failCount = 0; // number of failures
    int[] lockDurations = {60000, 2 * 60000, 3 * 60000, 5 * 60000, 10 * 60000}; // lockout durations in ms: 1, 2, 3, 5 and 10 minutes
    /**
     * After the last entry it wraps back to 0, so the lockout after a 10 minute one is 1 minute
     * again.
     */
    int lockIndex = 0; // index into lockDurations
    /**
     * False after a wrong PIN until a success or an expired lockout resets it; saved to the
     * application so the next launch knows whether a lockout may still be running.
     */
    private boolean unlockSuccess = true;
    boolean lockedOut = false; // whether locked
    /**
     * Persisted by saveUnlockState in onStop and onDestroy; no method of this class changes it
     * from 0.
     */
    int secondsLeft = 0;
    AppLockApplication app = AppLockApplication.getInstance();
    TextView messageText;
    boolean changePassword;
    /**
     * Stays empty when the intent has no extras, because the lookup's exception is swallowed;
     * becomes null when extras exist without an itsme key.
     */
    String itsMeValue = "";
    /**
     * When true, onStop skips onLockScreenStop; set while this screen hands over to a screen it
     * started, and reset to changePassword in onResume.
     */
    boolean suppressLock = false;

    /**
     * Posted one second after a wrong entry that is not the fifth or later; it holds a reference
     * to this activity.
     */
    private Runnable inputResetTask = new ClearDotsRunnable(this);

    /**
     * Posted after the fifth failure, or in onCreate while the previous lockout has not run out;
     * onDestroy removes pending posts of it.
     */
    Runnable lockoutTask = new LockoutStartRunnable(this);

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.unlock_forget:
                // Opening the secret-question screen should not count as leaving the lock, so
                // onStop is told to skip onLockScreenStop.
                suppressLock = true;
                startActivity(new Intent(this, SecretCheckActivity.class));
                break;
            case R.id.btn_user_model:
                // switch into the disguise mode
                AppLockApplication.getInstance().setVisitorMode(true);
                finish();
                break;
            case R.id.btn_user_check:
                // Flips the stored preference and redraws the checkbox from the new value; a
                // correct PIN in visitor mode with this enabled turns visitor mode off.
                AppPrefs.setUserCheckEnabled(!AppPrefs.isUserCheckEnabled());
                if (AppPrefs.isUserCheckEnabled()) {
                    userCheckImage.setImageResource(R.drawable.checkbox_select);
                } else {
                    userCheckImage.setImageResource(R.drawable.checkbox_unselect);
                }
                break;
        }
        super.onClickEvent(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_num_check);
        try {
            // getExtras returns null when launched without extras; the resulting exception leaves
            // itsMeValue at its empty start value.
            itsMeValue = this.getIntent().getExtras().getString("itsme");
        } catch (Exception e) {

        }

        button1 = (Button) findViewById(R.id.number_1);
        button2 = (Button) findViewById(R.id.number_2);
        button3 = (Button) findViewById(R.id.number_3);
        button4 = (Button) findViewById(R.id.number_4);
        button5 = (Button) findViewById(R.id.number_5);
        button6 = (Button) findViewById(R.id.number_6);
        button7 = (Button) findViewById(R.id.number_7);
        button8 = (Button) findViewById(R.id.number_8);
        button9 = (Button) findViewById(R.id.number_9);
        button0 = (Button) findViewById(R.id.number_0);
        deleteButton = (ImageView) findViewById(R.id.number_del);
        // Every key, delete included, takes the same theme-dependent background from the
        // application.
        button1.setBackgroundResource(app.getNumberButtonBackground());
        button2.setBackgroundResource(app.getNumberButtonBackground());
        button3.setBackgroundResource(app.getNumberButtonBackground());
        button4.setBackgroundResource(app.getNumberButtonBackground());
        button5.setBackgroundResource(app.getNumberButtonBackground());
        button6.setBackgroundResource(app.getNumberButtonBackground());
        button7.setBackgroundResource(app.getNumberButtonBackground());
        button8.setBackgroundResource(app.getNumberButtonBackground());
        button9.setBackgroundResource(app.getNumberButtonBackground());
        button0.setBackgroundResource(app.getNumberButtonBackground());
        deleteButton.setBackgroundResource(app.getNumberButtonBackground());

        rootLayout = (RelativeLayout) findViewById(R.id.gesturepwd_root);

        rootLayout.setBackgroundResource(app.getThemeBackground());
        lookRecorder = new LookMyPrivateStore(getApplicationContext());

        alarmNotifier = new WarningSoundPlayer(getApplicationContext());
        picSurface = (SurfaceView) this.findViewById(R.id.picSurfaceView);
        intruderCapture = new IntruderCapture(getApplicationContext(), picSurface, lookRecorder);
        messageText = (TextView) findViewById(R.id.tv_text);

        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_x);
        userCheckImage = (ImageView) findViewById(R.id.iv_user_check);
        cycleLayout = (LinearLayout) findViewById(R.id.layout_cycle);
        // Creates the digit list and dot views; this must run before any key press reaches
        // addDigit.
        initDots();
        changePassword = getIntent().getBooleanExtra("change_password", false);
        // In change-password mode onStop never calls onLockScreenStop, since suppressLock starts
        // true here and onResume sets it back to true.
        suppressLock = changePassword;

        VisitorManager visitorManager = new VisitorManager(getApplicationContext());
        // The visitor-mode button is offered only for a normal unlock when visitors exist; the
        // user-check checkbox is shown only while visitor mode is already active.
        if (changePassword || !visitorManager.hasVisitors()) {
            findViewById(R.id.btn_user_model).setVisibility(View.INVISIBLE);
        } else {
            if (AppLockApplication.getInstance().isVisitorMode()) {
                findViewById(R.id.btn_user_check).setVisibility(View.VISIBLE);
                if (AppPrefs.isUserCheckEnabled()) {
                    userCheckImage.setImageResource(R.drawable.checkbox_select);
                } else {
                    userCheckImage.setImageResource(R.drawable.checkbox_unselect);
                }
            }
        }

        // Restores the previous session's result. Example: if getLockSeconds returns 120 and 90000
        // ms have passed, 90000 < 120000, so lockoutTask is posted after 100 ms; after 130000 ms
        // the else branch clears the lock state instead.
        unlockSuccess = app.isLastUnlockSuccess();
        lockIndex = app.getTimeoutIndex();
        if (!unlockSuccess) {
            lockedOut = true;
            long unlockTimeDiff = new Date().getTime() - app.getLastUnlockTime();
            DebugLog.info("lockcheck", "Unsuccessful, oh pictures to friends..." + unlockTimeDiff + "Last time:" + app.getLockSeconds());
            if (unlockTimeDiff < (app.getLockSeconds() * 1000)) {
                DebugLog.info("lockcheck", "Last wrong unlock password, time Sun Yan");
                handler.postDelayed(lockoutTask, 100);
            } else {
                DebugLog.info("lockcheck", "Last unlock password error, time is not Sun Yan");
                lockedOut = false;
                unlockSuccess = true;
                // An expired lockout moves to the next, longer duration; from index 4 the
                // increment gives 5, which exceeds 4, so it wraps to 0. The new index is saved at
                // once.
                lockIndex = lockIndex + 1;
                if (lockIndex > lockDurations.length - 1) {
                    lockIndex = 0;
                }
                app.setTimeoutIndex(lockIndex);
            }
        }
        AppLockApplication.getInstance().onLockScreenCreate();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        intruderCapture.release();
        // Saves the outcome, the current time as last-unlock time, lockIndex and secondsLeft;
        // onCreate compares this time with getLockSeconds on the next launch.
        app.saveUnlockState(unlockSuccess, new Date().getTime(), lockIndex, secondsLeft);
        // Stops a pending lockout start and any running countdown so neither fires on a destroyed
        // activity.
        handler.removeCallbacks(lockoutTask);
        if (lockTimer != null) {
            lockTimer.cancel();
        }
    }

    public void onNumClick(View v) {
        // While a wrong entry is shown, every press is dropped, delete included.
        if (inputLocked) {
            return;
        }
        switch (v.getId()) {
            case R.id.number_1:
            case R.id.number_2:
            case R.id.number_3:
            case R.id.number_4:
            case R.id.number_5:
            case R.id.number_6:
            case R.id.number_7:
            case R.id.number_8:
            case R.id.number_9:
            case R.id.number_0:
                addDigit((Button) v);
                break;
            case R.id.number_del:
                deleteDigit();
                break;
        }
        super.onClickEvent(v);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from a screen this one opened (forgot password), leaving runs exitCheck again.
        suppressLock = changePassword;
    }

    private CheckResult verifyInput(String nums) {
        DebugLog.debug("demo3", "input length:" + nums.length());
        CheckResult result = CheckResult.CONTINUE;
        // Only the fourth digit triggers a check; the list is emptied first, so the next press
        // starts a new entry whatever the outcome. The entry is hashed and compared with the hash
        // stored in AppPrefs.
        if (inputDigits.size() == 4) {
            inputDigits.clear();
            String hash = PasswordHasher.hash(nums);
            result = (hash.equals(AppPrefs.getPassword())) ? CheckResult.SUCCESS : CheckResult.ERROR;
        }
        return result;
    }

    private void addDigit(Button btn) {
        // A full list would drop the digit, but verifyInput empties the list when it reaches four,
        // so each press adds one.
        if (inputDigits.size() < 4)
            inputDigits.add(btn.getText().toString());

        int i = 0;
        // Redraws all four dots; with three digits, dots 0 to 2 are filled and dot 3 is empty. On
        // the fourth digit all four are drawn filled before verifyInput clears the list.
        for (ImageView v : pointViews) {
            if (i < inputDigits.size()) {
                v.setImageResource(R.drawable.num_point_check);
            } else {
                v.setImageResource(R.drawable.num_point);
            }
            i++;
        }

        StringBuffer pin = new StringBuffer();
        for (String s : inputDigits) {
            pin.append(s);
        }

        CheckResult result = verifyInput(pin.toString());

        handleResult(result);

    }

    private void handleResult(CheckResult result) {
        switch (result) {
            case SUCCESS:
                // Keeps onStop from calling onLockScreenStop while this screen hands over to the
                // next one.
                suppressLock = true;
                unlockSuccess = true;
                if (changePassword) {
                    // itsMeValue is null only when extras carried no itsme key; then the user
                    // picks pattern or number in the dialog instead of going straight to gesture
                    // creation.
                    if (itsMeValue != null) {
                        Intent intent = new Intent(this, GestureCreateActivity.class);
                        intent.putExtra("change_flag", true);
                        intent.putExtra("photo_id", "yes");
                        startActivity(intent);
                        finish();
                    } else {
                        showChoiceDialog();
                    }
                } else {
                    // In visitor mode a correct PIN leaves visitor mode only when the user-check
                    // preference is on.
                    if (AppLockApplication.getInstance().isVisitorMode()) {
                        if (AppPrefs.isUserCheckEnabled()) {
                            AppLockApplication.getInstance().setVisitorMode(false);
                        }
                    }
                    Intent intent = new Intent(NumberCheckActivity.this, LockMainActivity.class);
                    // Marks the app unlocked before starting the main screen and closing this one.
                    AppLockApplication.getInstance().setUnlocked(true);
                    startActivity(intent);
                    finish();
                }

                break;
            case ERROR:
                unlockSuccess = false;
                failCount += 1;
                int maxFailCount = 5;
                // Remaining tries out of five. Example: the third failure gives 2; the fifth gives
                // 0, which also shows the wait toast, and at lockIndex 2 that is 180000 / 1000 /
                // 60 = 3 minutes. Later failures give negative values and skip the message and
                // shake.
                int surplusCount = 5 - failCount;

                if (surplusCount >= 0) {
                    if (surplusCount == 0) {
                        String unlockTimeText = String.format(getResources().getString(R.string.password_error_wait), lockDurations[lockIndex] / 1000 / 60);
                        ToastUtils.show(unlockTimeText);
                    }
                    String errorCountText = String.format(getResources().getString(R.string.password_error_count), surplusCount);
                    messageText.setText(errorCountText);
                    messageText.setTextColor(getResources().getColor(R.color.white));
                    cycleLayout.startAnimation(shakeAnimation);
                }

                // From the third failure each wrong entry stores a new intrusion record with the
                // current date; the id returned by insert is set on it before the capture uses it.
                if (failCount >= 3) {
                    LookMyPrivate look = new LookMyPrivate();

                    look.setLookDate(new Date());
                    look.setResolver("applock.theme.style");
                    look.setId(lookRecorder.insert(look));
                    // The picture needs both the setting and a capture object; the warning sound
                    // depends only on its own setting.
                    if (app.isIntruderCaptureEnabled()) {
                        if (intruderCapture != null) {
                            intruderCapture.look = look;
                            DebugLog.info("lockcheck", "Unsuccessful, oh pictures to friends");
                            intruderCapture.capture();
                        }
                    }
                    if (app.isWarningSoundEnabled()) {
                        alarmNotifier.playWarning();
                    }
                }
                // Five or more failures start the lockout after one second; fewer block input for
                // one second and then reset the entry.
                if (failCount >= maxFailCount) {
                    // Lock
                    handler.postDelayed(lockoutTask, 1 * 1000);
                } else {
                    inputLocked = true;
                    handler.postDelayed(inputResetTask, 1 * 1000); // clear the dots after one second
                }

                break;
            case CONTINUE:
                break;
        }
    }

    private void initDots() {
        inputDigits = new ArrayList<>();
        // The order added here fixes which dot addDigit fills and deleteDigit clears for each
        // position.
        pointViews = new ArrayList<>(4);
        pointViews.add((ImageView) this.findViewById(R.id.num_point_1));
        pointViews.add((ImageView) this.findViewById(R.id.num_point_2));
        pointViews.add((ImageView) this.findViewById(R.id.num_point_3));
        pointViews.add((ImageView) this.findViewById(R.id.num_point_4));

        for (ImageView v : pointViews) {
            v.setImageResource(R.drawable.num_point);
        }
    }

    private void showChoiceDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);// hide the title bar
        // Back presses and outside touches do not close the dialog; each option's listener
        // receives it along with this activity.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.diloguebox);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final Window window = dialog.getWindow();
        ImageView patternBtn = (ImageView) window.findViewById(R.id.ch_pattern);
        ImageView numberBtn = (ImageView) window.findViewById(R.id.ch_number);
        patternBtn.setOnClickListener(new ChangeGestureClickListener(this, dialog));
        numberBtn.setOnClickListener(new ChangeNumberClickListener(this, dialog));
        dialog.show();
    }

    private void deleteDigit() {
        // Nothing to remove on an empty entry. The last filled dot is cleared before the digit is
        // removed, because its index comes from the current size; with two digits, dot 1 is
        // cleared.
        if (inputDigits.size() == 0)
            return;
        pointViews.get(inputDigits.size() - 1).setImageResource(R.drawable.num_point);
        inputDigits.remove(inputDigits.size() - 1);
    }

    @Override
    protected void onStop() {
        // Releases the capture and saves the same state as onDestroy, so a lockout is kept even
        // when the activity is only stopped.
        intruderCapture.release();
        app.saveUnlockState(unlockSuccess, new Date().getTime(), lockIndex, secondsLeft);
        // onLockScreenStop runs only when this screen was left without handing over to a screen it
        // started itself.
        if (!suppressLock)
            AppLockApplication.getInstance().onLockScreenStop(this);
        super.onStop();
    }
}
