/*
 * Exercises SettingActivity, SettingExActivity, AppSettingActivity, NormalQAActivity and
 * LookMyPrivateActivity by clicking rows and switches. Results are read back from the
 * AppLockApplication singleton, AppPrefs, the queue of started intents and the broadcasts the
 * application sent. Rows are reached by position after laidOut forces a tall layout, so reordering
 * rows in any of these screens moves the positions used here. Several settings are announced by
 * broadcast, and lastBroadcast reads only the newest one, so each broadcast check must follow
 * directly after the action that sends it.
 */
package applock.theme.style.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import applock.theme.style.AppLockApplication;
import applock.theme.style.data.LookMyPrivate;
import applock.theme.style.service.DeviceAdminSample;
import applock.theme.style.service.LookMyPrivateStore;
import applock.theme.style.ui.widget.SwitchButton;
import applock.theme.style.util.AppPrefs;
import applock.theme.vault.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

import kankan.wheel.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Settings, advanced settings, the older settings screen, help and the intruder log. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The singleton whose getters report each setting right after the click that changes it.
     */
    private final AppLockApplication app = AppLockApplication.getInstance();

    /**
     * Idles the main looper first so posted adapter work is done. The 3000-pixel height is tall
     * enough that every row of these lists, not just one screenful, exists as a child view.
     */
    private static ListView laidOut(Activity activity, int listId) {
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) activity.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 3000);
        return list;
    }

    /** Clicks the settings row at position (its layout_item carries the listener). */
    private static void clickRow(ListView list, int position) {
        list.getChildAt(position).findViewById(R.id.layout_item).performClick();
    }

    /**
     * Returns the newest broadcast sent through the application. With none sent, sent.size() - 1
     * is -1 and get throws.
     */
    private Intent lastBroadcast() {
        java.util.List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        return sent.get(sent.size() - 1);
    }

    @Test
    public void settingsSwitchesWheelAndScreens() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ListView list = laidOut(activity, R.id.appsettinglistview);

        // Row 1 turns the lock off and announces it with a LOCK_SERVICE_LOCKSTATE broadcast.
        clickRow(list, 1);
        assertFalse(app.isLockEnabled());
        assertEquals("LOCK_SERVICE_LOCKSTATE", lastBroadcast().getAction());
        // Rows 6 and 7 turn on intruder capture and the warning sound.
        clickRow(list, 6);
        assertTrue(app.isIntruderCaptureEnabled());
        clickRow(list, 7);
        assertTrue(app.isWarningSoundEnabled());

        // The leave-time wheel is refused while short leave is off.
        int dialogs = ShadowDialog.getShownDialogs().size();
        // Counting shown dialogs before and after shows that row 9 opened none.
        clickRow(list, 9);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        // Row 8 turns short leave on and sends the new state as a boolean extra.
        clickRow(list, 8);
        assertTrue(app.isLeaveAmentEnabled());
        assertTrue(lastBroadcast().getBooleanExtra("LOCK_SERVICE_LEAVEAMENT", false));
        clickRow(list, 9);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((WheelView) dialog.getWindow().findViewById(R.id.wv_leavetime)).setCurrentItem(2, false);
        // Wheel item 2 gives the one-minute text and a leave time of 60000 ms, that is 1 minute x
        // 60 s x 1000 ms.
        assertEquals(context.getString(R.string.pwdsetting_advance_allowleavetime_detail_1minute), app.getLeaveTimeText());
        assertEquals(60000L, lastBroadcast().getLongExtra("LOCK_SERVICE_LEAVERTIME", 0));

        // Row 2 starts a password change, and row 3 opens SecretConfig.
        clickRow(list, 2);
        assertTrue(shadowOf(activity).getNextStartedActivity().getBooleanExtra("change_password", false));
        clickRow(list, 3);
        assertEquals(SecretConfig.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // uninstall protection asks for device admin with the app's receiver
        clickRow(list, 5);
        Intent ask = shadowOf(activity).getNextStartedActivity();
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, ask.getAction());
        assertEquals(DeviceAdminSample.class.getName(),
                ((ComponentName) ask.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN)).getClassName());

        // The rate dialog (one create in four shows it): rate opens the store page and closes it.
        activity.showRateDialog();
        // showRateDialog is called directly, so the one-in-four chance on create plays no part.
        Dialog rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.rateus).performClick();
        // This screen's rate URI uses the running package name.
        assertEquals("market://details?id=" + context.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(rate.isShowing());
    }

    @Test
    public void advancedSettingsSetTheNewAppTip() {
        // btn_setting on the settings screen opens SettingExActivity, where the same button is
        // hidden as INVISIBLE.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.btn_setting).performClick();
        Intent open = shadowOf(settings).getNextStartedActivity();
        assertEquals(SettingExActivity.class.getName(), open.getComponent().getClassName());

        SettingExActivity activity = Robolectric.buildActivity(SettingExActivity.class, open).setup().get();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.btn_setting).getVisibility());
        // The tip flag is read before the click and expected to be flipped after it, so the check
        // holds whatever value earlier state left.
        boolean before = AppPrefs.isInstallTipEnabled();
        clickRow(laidOut(activity, R.id.appsettinglistview), 2);
        assertEquals(!before, AppPrefs.isInstallTipEnabled());
        // btn_menu closes the advanced screen.
        activity.findViewById(R.id.btn_menu).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * Row child 1 is taken as the switch, so this depends on the order of children in the row
     * layout.
     */
    private static SwitchButton switchOf(ListView list, int position) {
        // The switch carries its row type as id, so it is found by place.
        return (SwitchButton) ((android.view.ViewGroup) list.getChildAt(position)).getChildAt(1);
    }

    @Test
    public void olderSettingsScreen() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.btn_appsetting).performClick();
        Intent open = shadowOf(settings).getNextStartedActivity();
        assertEquals(AppSettingActivity.class.getName(), open.getComponent().getClassName());

        AppSettingActivity activity = Robolectric.buildActivity(AppSettingActivity.class, open).setup().get();
        ListView list = laidOut(activity, R.id.lv_appsetting);
        // A checked switch is off.
        switchOf(list, 0).setChecked(true);
        // setChecked fires the switch's listener at once, so the state is read straight after it.
        assertFalse(app.isLockEnabled());
        // Each switch is taken from a fresh layout, so rows changed by the previous switch are not
        // used stale.
        list = laidOut(activity, R.id.lv_appsetting);
        switchOf(list, 4).setChecked(false);
        assertTrue(app.isLeaveAmentEnabled());
        // On this screen short leave is sent with LOCK_SERVICE_LEAVEAMENT as the broadcast action,
        // not as an extra.
        assertEquals("LOCK_SERVICE_LEAVEAMENT", lastBroadcast().getAction());
        list = laidOut(activity, R.id.lv_appsetting);
        switchOf(list, 7).setChecked(false);
        assertTrue(app.isWarningSoundEnabled());

        list = laidOut(activity, R.id.lv_appsetting);
        // Unchecking row 8 turns intruder capture on and opens a confirmation. Its negative button
        // turns capture back off once the looper is idled.
        switchOf(list, 8).setChecked(false);
        assertTrue(app.isIntruderCaptureEnabled());
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(app.isIntruderCaptureEnabled());

        list = laidOut(activity, R.id.lv_appsetting);
        // Row 3 asks for device admin, as row 5 of the newer screen does.
        switchOf(list, 3).setChecked(false);
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, shadowOf(activity).getNextStartedActivity().getAction());

        list = laidOut(activity, R.id.lv_appsetting);
        // Checking row 5 opens the leave-time wheel, and item 4 gives the five-minute text.
        switchOf(list, 5).setChecked(true);
        AlertDialog wheelDialog = ShadowAlertDialog.getLatestAlertDialog();
        ((WheelView) wheelDialog.getWindow().findViewById(R.id.wv_leavetime)).setCurrentItem(4, false);
        assertEquals(context.getString(R.string.pwdsetting_advance_allowleavetime_detail_5minute), app.getLeaveTimeText());

        list = laidOut(activity, R.id.lv_appsetting);
        // Item clicks open screens: row 1 opens the PIN creation screen, row 9 the intruder log
        // and row 10 help.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(NumberCreateActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        list.performItemClick(list.getChildAt(9), 9, 9);
        assertEquals(LookMyPrivateActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        list.performItemClick(list.getChildAt(10), 10, 10);
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(NormalQAActivity.class.getName(), help.getComponent().getClassName());

        NormalQAActivity qa = Robolectric.buildActivity(NormalQAActivity.class, help).setup().get();
        ListView answers = laidOut(qa, R.id.qalistview);
        // The help list holds three entries, and the third row shows the third answer string.
        assertEquals(3, answers.getChildCount());
        assertEquals(context.getString(R.string.noamalqa_content3),
                ((TextView) answers.getChildAt(2).findViewById(R.id.qa_detailstring)).getText().toString());
    }

    @Test
    public void intruderLogListsPreviewsAndClears() throws Exception {
        // Writes a real 20x20 JPEG so the stored record points at a picture that can be decoded.
        File pic = new File(context.getFilesDir(), "intruder.jpg");
        FileOutputStream out = new FileOutputStream(pic);
        Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        LookMyPrivate record = new LookMyPrivate();
        record.setLookDate(new Date());
        record.setResolver(context.getPackageName());
        record.setPicPath(pic.getPath());
        // The record is inserted through LookMyPrivateStore, the same store whose loadAll is
        // checked as empty after clearing.
        new LookMyPrivateStore(context).insert(record);

        LookMyPrivateActivity activity = Robolectric.buildActivity(LookMyPrivateActivity.class).setup().get();
        // Idling over two seconds of clock also runs work posted with a delay of up to that long,
        // before the list is laid out.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        ListView list = laidOut(activity, R.id.myprivatelistview);
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        assertFalse(((TextView) row.findViewById(R.id.tv_private_date)).getText().toString().isEmpty());
        // Tapping the thumbnail shows a preview popup. It is dismissed so it is not left open
        // during the clear step.
        row.findViewById(R.id.iv_private_pic).performClick();
        PopupWindow preview = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(preview);
        assertTrue(preview.isShowing());
        preview.dismiss();

        // Clear asks first, and button1 confirms. After that the store is empty and the empty
        // notice replaces the list.
        activity.findViewById(R.id.btn_clear).performClick();
        Dialog snack = ShadowDialog.getLatestDialog();
        snack.findViewById(android.R.id.button1).performClick();
        assertEquals(0, new LookMyPrivateStore(context).loadAll().size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.myprivate_noshow).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.myprivatelistview).getVisibility());
    }
}
