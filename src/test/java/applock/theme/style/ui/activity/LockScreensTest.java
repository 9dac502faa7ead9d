/*
 * Robolectric tests for the password screens: first-run PIN setup, gesture creation, PIN and
 * gesture checks with miss counting and a timed lockout, password change, the secret question, and
 * the per-app unlock screens. Input is simulated as a user gives it: pin() clicks digit buttons
 * and draw() sends one touch drag across the 3x3 pattern view. Screens are chained by building
 * each next activity from the Intent the previous one started. Results are read from AppPrefs, the
 * application's password store and unlock state, and the intruder records in LookMyPrivateStore.
 * Advancing the main looper with idleFor runs delayed resets and lets the 60-second lockout
 * expire.
 */
package applock.theme.style.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import applock.theme.style.AppLockApplication;
import applock.theme.style.data.LookMyPrivate;
import applock.theme.style.service.LookMyPrivateStore;
import applock.theme.style.ui.widget.LockPatternView;
import applock.theme.style.ui.widget.PatternCell;
import applock.theme.style.util.AppPrefs;
import applock.theme.style.util.PasswordHasher;
import applock.theme.vault.R;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kankan.wheel.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LockScreensTest {

    /**
     * Runs the tasks already due on the main looper without advancing its clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws the cells (0..8, row * 3 + column) on the view with one drag. */
    static void draw(LockPatternView view, int... cells) {
        // Each cell is a third of the view's size, so the view must already be laid out. With zero
        // size, every point would land at 0.
        float w = view.getWidth() / 3f;
        float h = view.getHeight() / 3f;
        long t = SystemClock.uptimeMillis();
        float x = 0;
        float y = 0;
        for (int i = 0; i < cells.length; i++) {
            // Touches go to the cell centre. For cell 5, the column is 5 % 3 = 2 and the row is 5
            // / 3 = 1, giving (2.5w, 1.5h).
            x = (cells[i] % 3 + 0.5f) * w;
            y = (cells[i] / 3 + 0.5f) * h;
            // The first point is DOWN and the rest are MOVE. The UP at the last point ends the
            // gesture, and the whole path counts as one pattern.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void pin(Activity activity, String digits) {
        int[] ids = {R.id.number_0, R.id.number_1, R.id.number_2, R.id.number_3, R.id.number_4,
                R.id.number_5, R.id.number_6, R.id.number_7, R.id.number_8, R.id.number_9};
        for (char c : digits.toCharArray()) {
            // c - '0' turns a digit character into its button index, and each click enters one
            // digit.
            activity.findViewById(ids[c - '0']).performClick();
        }
    }

    private static String nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Returns null when nothing was started, so tests can assert that no screen was opened.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The launcher, after its pause; its next screen is read with next(). */
    private static SplashActivity splash() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // The splash opens its next screen after a delay. Advancing the looper clock by two
        // seconds runs that step.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        return splash;
    }

    /** Opens the screen the activity started last, which must be of this type. */
    private static <T extends Activity> T next(Activity activity, Class<T> type) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Fails unless the last started screen is of the expected type.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void firstRunShowsTheIntroThenCreatesAPinThatTheNextStartAsksFor() {
        StepActivity intro = next(splash(), StepActivity.class);
        intro.findViewById(R.id.btn_skip).performClick();
        // Skipping the intro shows a chooser dialog. Picking ch_number selects a PIN and clears
        // the first-run flag.
        ShadowDialog.getLatestDialog().findViewById(R.id.ch_number).performClick();
        assertFalse(AppPrefs.isFirstRun());
        NumberCreateActivity create = next(intro, NumberCreateActivity.class);
        TextView text = (TextView) create.findViewById(R.id.tv_text);
        pin(create, "1234");
        // The first entry asks for confirmation (text_02). The mismatched 1235 shows text_03, and
        // the next PIN is taken as a new first entry.
        assertEquals(create.getString(R.string.num_create_text_02), text.getText().toString());
        pin(create, "1235");
        assertEquals(create.getString(R.string.num_create_text_03), text.getText().toString());
        pin(create, "4321");
        pin(create, "4321");
        // A matching pair, 4321 twice, saves the PIN and opens the main screen.
        assertEquals(LockMainActivity.class.getName(), nextStarted(create));

        // The next launch goes through the splash to the PIN check, which accepts 4321.
        NumberCheckActivity check = next(splash(), NumberCheckActivity.class);
        pin(check, "4321");
        assertEquals(LockMainActivity.class.getName(), nextStarted(check));
    }

    @Test
    public void createGestureRefusesShortAndMismatchedPatternsThenTheNextStartAsksForIt() {
        AppPrefs.setFirstRun(false);
        // PIN lock is on here so the test can show that saving a gesture switches the mode off.
        AppPrefs.setNumberLock(true);
        GestureCreateActivity activity = Robolectric.setupActivity(GestureCreateActivity.class);
        idle();
        LockPatternView view = (LockPatternView) activity.findViewById(R.id.gesturepwd_create_lockview);
        TextView text = (TextView) activity.findViewById(R.id.gesturepwd_create_text);

        draw(view, 0, 1, 2);
        // Three cells is below the minimum of 4 named in the message, so nothing is recorded.
        assertEquals(activity.getString(R.string.lockpattern_recording_incorrect_too_short, 4), text.getText().toString());
        draw(view, 0, 1, 2, 5);
        // Four cells are taken as the first drawing, and the screen asks for it again.
        assertEquals(activity.getString(R.string.lockpattern_need_to_confirm), text.getText().toString());
        draw(view, 0, 1, 2, 4);
        // A second drawing that differs is rejected.
        assertEquals(activity.getString(R.string.lockpattern_need_to_unlock_wrong), text.getText().toString());
        // After the mismatch, a new pattern drawn twice is accepted and saved.
        draw(view, 0, 3, 6, 7);
        draw(view, 0, 3, 6, 7);

        assertEquals(LockMainActivity.class.getName(), nextStarted(activity));
        assertTrue(activity.isFinishing());
        assertFalse(AppPrefs.isNumberLock());
        // PatternCell.of takes (row, column), so cells 0, 3, 6, 7 become (0,0), (1,0), (2,0),
        // (2,1).
        assertTrue(AppLockApplication.getInstance().getPasswordStore().checkPattern(
                Arrays.asList(PatternCell.of(0, 0), PatternCell.of(1, 0), PatternCell.of(2, 0), PatternCell.of(2, 1))));
        // With a gesture saved, the splash now routes to the gesture check.
        next(splash(), GestureCheckActivity.class);
    }

    @Test
    public void pinCheckCountsMissesRecordsIntrudersAndLocksOut() {
        // Only the hash of "1111" is stored, and the check compares entries against it.
        AppPrefs.setPassword(PasswordHasher.hash("1111"));
        AppPrefs.setNumberLock(true);
        AppLockApplication.getInstance().setIntruderCaptureEnabled(true);
        AppLockApplication.getInstance().setWarningSoundEnabled(true);
        NumberCheckActivity activity = Robolectric.setupActivity(NumberCheckActivity.class);
        TextView text = (TextView) activity.findViewById(R.id.tv_text);
        pin(activity, "2222");
        // After the first miss the message reads 4 tries left, counting down from 5.
        assertEquals(String.format(activity.getString(R.string.password_error_count), 4), text.getText().toString());
        // Advancing 1100 ms lets the delayed reset after a miss run before the next entry.
        shadowOf(Looper.getMainLooper()).idleFor(1100, TimeUnit.MILLISECONDS);
        for (int i = 2; i <= 5; i++) {
            pin(activity, "2222");
            shadowOf(Looper.getMainLooper()).idleFor(1100, TimeUnit.MILLISECONDS);
        }
        // Five misses with intruder capture on leave three records, each with a picture file on
        // disk.
        List<LookMyPrivate> looks = new LookMyPrivateStore(RuntimeEnvironment.getApplication()).loadAll();
        assertEquals(3, looks.size());
        assertTrue(new File(looks.get(0).getPicPath()).exists());
        // The notifier and its SoundPool are private, so they are read by reflection to check that
        // the warning sound was played.
        Object player = ReflectionHelpers.getField(activity, "alarmNotifier");
        assertTrue(shadowOf((SoundPool) ReflectionHelpers.getField(player, "soundPool")).wasResourcePlayed(R.raw.warring01));
        // After five misses, input is locked and even the right PIN opens nothing.
        assertTrue(activity.inputLocked);
        pin(activity, "1111");
        assertNull(nextStarted(activity));

        // Advancing 61 seconds of looper time ends the 60-second lockout, and the right PIN now
        // opens the main screen.
        shadowOf(Looper.getMainLooper()).idleFor(61, TimeUnit.SECONDS);
        assertFalse(activity.inputLocked);
        pin(activity, "1111");
        assertEquals(LockMainActivity.class.getName(), nextStarted(activity));
    }

    @Test
    public void gestureCheckShowsTriesLeftThenLetsTheRightPatternIn() {
        AppLockApplication.getInstance().getPasswordStore().savePattern(
                Arrays.asList(PatternCell.of(0, 0), PatternCell.of(0, 1), PatternCell.of(0, 2), PatternCell.of(1, 2)));
        GestureCheckActivity activity = Robolectric.setupActivity(GestureCheckActivity.class);
        idle();
        LockPatternView view = (LockPatternView) activity.findViewById(R.id.gesturepwd_unlock_lockview);
        TextView text = (TextView) activity.findViewById(R.id.gesturepwd_unlock_text);
        // A wrong pattern: it leaves 4 tries.
        draw(view, 0, 3, 6, 7);
        assertEquals(String.format(activity.getString(R.string.password_error_count), 4), text.getText().toString());
        for (int i = 2; i <= 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(1100, TimeUnit.MILLISECONDS);
            draw(view, 0, 3, 6, 7);
        }
        shadowOf(Looper.getMainLooper()).idleFor(1100, TimeUnit.MILLISECONDS);
        // After five misses, the pattern view is disabled, so even the right drawing is ignored.
        assertFalse(view.isEnabled());
        draw(view, 0, 1, 2, 5);
        assertNull(nextStarted(activity));
        shadowOf(Looper.getMainLooper()).idleFor(61, TimeUnit.SECONDS);
        // Once the lockout has passed, the view is enabled again and the right pattern is
        // accepted.
        assertTrue(view.isEnabled());
        draw(view, 0, 1, 2, 5);
        assertEquals(LockMainActivity.class.getName(), nextStarted(activity));
    }

    @Test
    public void aLockoutThatHasRunOutIsOverWhenTheScreenIsLeftAndOpenedAgain() {
        AppLockApplication app = AppLockApplication.getInstance();
        app.getPasswordStore().savePattern(
                Arrays.asList(PatternCell.of(0, 0), PatternCell.of(0, 1), PatternCell.of(0, 2), PatternCell.of(1, 2)));
        // The lockout is 60000 ms, and the failed unlock is recorded 600000 ms in the past, so the
        // lockout has long run out.
        app.setLockoutTime(60000);
        app.saveUnlockState(false, System.currentTimeMillis() - 600000, 0, 0);
        // Opening a check screen and then leaving it makes the app evaluate the stored state. A
        // screen opened afterwards takes input at once.
        Robolectric.buildActivity(GestureCheckActivity.class).setup().pause().stop();
        GestureCheckActivity gesture = Robolectric.setupActivity(GestureCheckActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        assertTrue(gesture.lockPatternView.isEnabled());

        // The same is checked for the PIN screen, with 60 passed as the last value.
        app.saveUnlockState(false, System.currentTimeMillis() - 600000, 0, 60);
        Robolectric.buildActivity(NumberCheckActivity.class).setup().pause().stop();
        Robolectric.buildActivity(NumberCheckActivity.class).setup().pause().stop();
        // After the PIN screen is opened and left twice, the last unlock counts as successful and
        // the timeout index reads 1.
        assertTrue(app.isLastUnlockSuccess());
        assertEquals(1, app.getTimeoutIndex());
    }

    @Test
    public void changePasswordConfirmsTheOldGestureThenOffersTheChooser() {
        AppLockApplication.getInstance().getPasswordStore().savePattern(
                Arrays.asList(PatternCell.of(0, 0), PatternCell.of(0, 1), PatternCell.of(0, 2), PatternCell.of(1, 2)));
        // The change_password extra turns a correct gesture into the start of a change instead of
        // opening the main screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GestureCheckActivity.class).putExtra("change_password", true);
        GestureCheckActivity activity = Robolectric.buildActivity(GestureCheckActivity.class, intent).setup().get();
        idle();
        draw((LockPatternView) activity.findViewById(R.id.gesturepwd_unlock_lockview), 0, 1, 2, 5);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(R.id.ch_number).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NumberCreateActivity.class.getName(), next.getComponent().getClassName());
        // Picking ch_number opens PIN creation with change_flag set.
        assertTrue(next.getBooleanExtra("change_flag", false));
        NumberCreateActivity create = Robolectric.buildActivity(NumberCreateActivity.class, next).setup().get();
        pin(create, "5678");
        pin(create, "5678");
        // Confirming 5678 switches to PIN lock and stores only its hash.
        assertTrue(AppPrefs.isNumberLock());
        assertEquals(PasswordHasher.hash("5678"), AppPrefs.getPassword());
    }

    @Test
    public void secretQuestionAfterTheFirstPasswordThenForgotPasswordNeedsItsAnswer() {
        // With a password already created, the main screen opens the secret-question setup.
        AppLockApplication.getInstance().setPasswordCreated(true);
        SecretConfig config = next(Robolectric.setupActivity(LockMainActivity.class), SecretConfig.class);
        // Saving with an empty answer is refused with a toast, and the screen stays open.
        config.findViewById(R.id.btn_save).performClick();
        assertEquals(config.getString(R.string.password_answer_null_toast), ShadowToast.getTextOfLatestToast());
        assertFalse(config.isFinishing());
        ((WheelView) config.findViewById(R.id.wv_question)).setCurrentItem(2);
        ((TextView) config.findViewById(R.id.secretanswer)).setText("rex");
        // With question index 2 and an answer set, saving closes the screen.
        config.findViewById(R.id.btn_save).performClick();
        assertTrue(config.isFinishing());

        GestureCheckActivity check = Robolectric.setupActivity(GestureCheckActivity.class);
        check.findViewById(R.id.gesturepwd_unlock_forget).performClick();
        SecretCheckActivity activity = next(check, SecretCheckActivity.class);
        // Wheel index 2 is shown back as the third question string, password_question_03.
        assertEquals(activity.getString(R.string.password_question_03),
                ((TextView) activity.findViewById(R.id.tv_question)).getText().toString());
        // The dialog showing now is kept so a wrong answer can be seen to open no new one.
        Dialog shown = ShadowDialog.getLatestDialog();
        ((TextView) activity.findViewById(R.id.et_answer)).setText("tom");
        activity.findViewById(R.id.btn_ok).performClick();
        assertEquals(activity.getString(R.string.password_answer_wrong_toast), ShadowToast.getTextOfLatestToast());
        // A wrong answer only shows a toast, and the same dialog is still the latest.
        assertSame(shown, ShadowDialog.getLatestDialog());
        ((TextView) activity.findViewById(R.id.et_answer)).setText("rex");
        activity.findViewById(R.id.btn_ok).performClick();
        // The right answer offers the chooser, and ch_pattern leads to gesture creation.
        ShadowDialog.getLatestDialog().findViewById(R.id.ch_pattern).performClick();
        assertEquals(GestureCreateActivity.class.getName(), nextStarted(activity));
    }

    private static <T extends Activity> T unlockScreen(Class<T> type) {
        // lock_package_name names the app the unlock screen guards.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("lock_package_name", "com.example.mail");
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void unlockScreensLetTheRightPasswordThroughAndCloseTheOthers() {
        AppLockApplication.getInstance().getPasswordStore().savePattern(
                Arrays.asList(PatternCell.of(0, 0), PatternCell.of(0, 1), PatternCell.of(0, 2), PatternCell.of(1, 2)));
        AppPrefs.setPassword(PasswordHasher.hash("1234"));
        // Two unlock screens are open for the same app at once.
        NumberUnlockActivity older = unlockScreen(NumberUnlockActivity.class);
        GestureUnlockActivity gesture = unlockScreen(GestureUnlockActivity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TipsLockActivity.class).putExtra("packagename", "com.example.new");
        TipsLockActivity tips = Robolectric.buildActivity(TipsLockActivity.class, intent).setup().get();
        // Cancelling the tip for another package closes only that tip screen.
        tips.tipsDialog.findViewById(R.id.btn_cancel).performClick();
        idle();
        assertTrue(tips.isFinishing());
        assertFalse(gesture.isFinishing() || older.isFinishing());

        LockPatternView view = (LockPatternView) gesture.findViewById(R.id.gestureunlock_lockview);
        // Three wrong gestures, each followed by the 1100 ms reset, leave one intruder record.
        for (int i = 0; i < 3; i++) {
            draw(view, 0, 3, 6, 7);
            shadowOf(Looper.getMainLooper()).idleFor(1100, TimeUnit.MILLISECONDS);
        }
        assertEquals(1, new LookMyPrivateStore(RuntimeEnvironment.getApplication()).loadAll().size());
        // The right gesture closes both unlock screens, including the older PIN one.
        draw(view, 0, 1, 2, 5);
        idle();
        assertTrue(gesture.isFinishing());
        assertTrue(older.isFinishing());

        NumberUnlockActivity number = unlockScreen(NumberUnlockActivity.class);
        // Each miss counts the tries left down from 4 to 0, and after the fifth miss input is
        // locked.
        for (int i = 4; i >= 0; i--) {
            pin(number, "9999");
            assertEquals(String.format(number.getString(R.string.password_error_count), i), number.messageText.getText().toString());
            shadowOf(Looper.getMainLooper()).idleFor(1100, TimeUnit.MILLISECONDS);
        }
        // The right PIN is ignored during the lockout and accepted once 61 seconds have passed.
        pin(number, "1234");
        assertFalse(number.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(61, TimeUnit.SECONDS);
        pin(number, "1234");
        assertTrue(number.isFinishing());
    }
}
