/*
 * Robolectric tests that drive the lock-mode screens the way a user would: tapping grid and list
 * items, clicking buttons, then building the next activity from the Intent that was started.
 * Outcomes are checked through the service stores and AppLockController, which ties what the UI
 * does to what is saved and to whether com.example.game counts as locked. Before each test, that
 * app is registered as the only launcher entry. Helpers wait for the app loader, run pending
 * main-thread work and force a layout, so that grid and list children exist before they are
 * clicked.
 */
package applock.theme.style.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import applock.theme.style.AppLockApplication;
import applock.theme.style.data.TimeManagerInfo;
import applock.theme.style.data.WIFILockManager;
import applock.theme.style.service.AppLockController;
import applock.theme.style.service.TimeLockStore;
import applock.theme.style.service.TimeManagerStore;
import applock.theme.style.service.VisitorManager;
import applock.theme.style.service.WifiLockInfoManager;
import applock.theme.style.service.WifiLockService;
import applock.theme.vault.R;

import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

/** The app grid, the chooser, time locks, Wi-Fi locks and visitor mode. */
@RunWith(RobolectricTestRunner.class)
public class LockModesTest {
    /**
     * The one installed launcher app in every test. It is always position 0 in grids and choosers.
     */
    private static final String GAME = "com.example.game";
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void installApp() {
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = GAME;
        ri.activityInfo.name = GAME + ".Main";
        ri.activityInfo.applicationInfo = new ApplicationInfo();
        ri.activityInfo.applicationInfo.packageName = GAME;
        // Without this registration the package manager lists no apps, the grids stay empty and
        // tapFirstApp would find no child to click.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), ri);
    }

    /** Waits for AppLockLoadThread, then taps the first app of the first page. */
    private void tapFirstApp(AppLockActivity activity) throws Exception {
        // The adapter is filled from another thread, so idling the looper alone would not wait for
        // it. This polls up to 500 times at 20 ms each, about 10 seconds, until pagerAdapter is
        // set.
        for (int i = 0; i < 500 && activity.pagerAdapter == null; i++) {
            Thread.sleep(20);
        }
        // Runs the work posted to the main thread, so the adapter is attached before layout.
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric does no real layout pass, so the pager is measured and laid out at 480x800
        // by hand. Without this, getChildAt(0) would return null.
        activity.viewPager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        activity.viewPager.layout(0, 0, 480, 800);
        GridView grid = (GridView) activity.viewPager.getChildAt(0);
        // A null view, position 0 and id 0 still fire the grid's item listener, here for the first
        // and only app, GAME.
        grid.performItemClick(null, 0, 0);
    }

    /**
     * Returns the first row after a forced layout. Tests call it again after each change so the
     * row reflects the refreshed adapter.
     */
    private View firstRow(ListView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getChildAt(0);
    }

    private String openedBy(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        // getNextStartedActivity removes the intent it returns, so each call sees only the
        // activity its own click started.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void guideShowsTheModesAndOpensEach() {
        // One locked app and one time lock are saved so the guide's two counters have a known
        // value of 1.
        new AppLockController(context).addLockApp(GAME);
        TimeManagerInfo tm = new TimeManagerInfo(null, 0L, 3600000L, true, false, "0000000");
        new TimeManagerStore(context).insert(tm);
        // the main screen's box tab: its last row opens the guide
        LockMainActivity main = Robolectric.buildActivity(LockMainActivity.class).setup().get();
        // Called for its layout side effect only. Once laid out, the list has a fifth child (index
        // 4) that can be clicked.
        firstRow((ListView) main.findViewById(R.id.lv_boxes));
        ((ListView) main.findViewById(R.id.lv_boxes)).getChildAt(4).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), open.getComponent().getClassName());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, open).setup().get();
        // With one locked app and one time lock saved, both counters read 1. No Wi-Fi lock exists,
        // so the Wi-Fi tip stays invisible, and visitor mode reads OFF.
        assertEquals("1", ((TextView) guide.findViewById(R.id.guide_num)).getText().toString());
        assertEquals("1", ((TextView) guide.findViewById(R.id.tv_tips_time)).getText().toString());
        assertEquals(View.INVISIBLE, guide.findViewById(R.id.tv_tips_wifi).getVisibility());
        assertEquals("OFF", ((TextView) guide.findViewById(R.id.tv_tips_user)).getText().toString());

        assertEquals(AppLockActivity.class.getName(), openedBy(guide, R.id.btn_app_lock));
        assertEquals(TimeLockMgrActivity.class.getName(), openedBy(guide, R.id.btn_time_lock));
        assertEquals(WifiLockMgrActivity.class.getName(), openedBy(guide, R.id.btn_wifi_lock));
    }

    @Test
    public void gridLocksAnApp() throws Exception {
        AppLockActivity activity = Robolectric.buildActivity(AppLockActivity.class).setup().get();
        tapFirstApp(activity);
        // A single installed app fits on one page, so there is one page dot.
        assertEquals(1, activity.pageDots.size());
        // Each tap toggles the app: the first tap locks it and the second unlocks it.
        assertTrue(new AppLockController(context).isLocked(GAME));
        tapFirstApp(activity);
        assertFalse(new AppLockController(context).isLocked(GAME));
    }

    @Test
    public void timeLockAddListSwitchDeleteAndEnforce() throws Exception {
        // The controller is kept so the editor can be paused and resumed after returning from the
        // chooser.
        ActivityController<TimeLockEditActivity> edit = Robolectric.buildActivity(TimeLockEditActivity.class).setup();
        edit.get().findViewById(R.id.btn_done).performClick();
        // Pressing Done with no app chosen shows the lock_done_none toast and saves nothing.
        assertEquals(context.getString(R.string.lock_done_none), ShadowToast.getTextOfLatestToast());

        // the whole day, from 00:00 to 23:59
        ReflectionHelpers.<kankan.wheel.widget.WheelView>getField(edit.get(), "endHour").setCurrentItem(23);
        // The start wheels stay at 0, so the range 00:00-23:59 contains the current time. That is
        // why GAME reads as locked once the lock is saved.
        ReflectionHelpers.<kankan.wheel.widget.WheelView>getField(edit.get(), "endMinute").setCurrentItem(59);
        edit.get().findViewById(R.id.btn_enter_app).performClick();
        Intent chooser = shadowOf(edit.get()).getNextStartedActivity();
        // The editor opens the chooser with app_list_flag set to 1.
        assertEquals(1, chooser.getIntExtra("app_list_flag", 0));
        ChooseAppsActivity choose = Robolectric.buildActivity(ChooseAppsActivity.class, chooser).setup().get();
        // The chooser title shows the chosen range as HH:MM-HH:MM.
        assertEquals("00:00-23:59", ((TextView) choose.findViewById(R.id.tv_title)).getText().toString());
        tapFirstApp(choose);
        assertEquals("1", choose.countText.getText().toString());
        // Pausing and resuming makes the editor pick up the app chosen in the other activity.
        // Without it, Done would report that no app was chosen.
        edit.pause().resume();
        edit.get().findViewById(R.id.btn_done).performClick();
        // Saving a valid lock closes the editor.
        assertTrue(edit.get().isFinishing());

        List<TimeManagerInfo> locks = new TimeManagerStore(context).getAll();
        assertEquals(1, locks.size());
        assertEquals(1, new TimeLockStore(context).getByTimeManager(locks.get(0)).size());
        assertTrue(new AppLockController(context).isLocked(GAME));

        TimeLockMgrActivity mgr = Robolectric.buildActivity(TimeLockMgrActivity.class).setup().get();
        ListView list = (ListView) mgr.findViewById(R.id.listview);
        View row = firstRow(list);
        // The row label counts the apps in the lock.
        assertEquals("1 apps", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // iv_check flips the lock's on flag in the store. Switching it off frees GAME at once.
        row.findViewById(R.id.iv_check).performClick();
        assertFalse(new TimeManagerStore(context).getAll().get(0).getTimeIsOn());
        assertFalse(new AppLockController(context).isLocked(GAME));
        // The row is fetched again because the list redraws after the switch.
        row = firstRow(list);
        row.findViewById(R.id.iv_check).performClick();
        assertTrue(new TimeManagerStore(context).getAll().get(0).getTimeIsOn());

        // the row opens the chooser of this lock, which saves each tick at once
        firstRow(list).findViewById(R.id.layout_item).performClick();
        // A chooser opened from the row starts with the lock's one app already counted.
        ChooseAppsActivity apps = Robolectric.buildActivity(ChooseAppsActivity.class,
                shadowOf(mgr).getNextStartedActivity()).setup().get();
        assertEquals("1", apps.countText.getText().toString());
        tapFirstApp(apps);
        // Each tap is saved at once: the first removes GAME from the lock and the second adds it
        // back.
        assertEquals(0, new TimeLockStore(context).getByTimeManager(locks.get(0)).size());
        tapFirstApp(apps);
        assertEquals(1, new TimeLockStore(context).getByTimeManager(locks.get(0)).size());

        row = firstRow(list);
        // The edit button opens the editor for this existing lock.
        row.findViewById(R.id.btn_edit).performClick();
        assertEquals(TimeLockEditActivity.class.getName(), shadowOf(mgr).getNextStartedActivity().getComponent().getClassName());
        // Deleting the row removes the lock, so GAME is no longer locked.
        firstRow(list).findViewById(R.id.btn_del).performClick();
        assertEquals(0, new TimeManagerStore(context).getAll().size());
        assertFalse(new AppLockController(context).isLocked(GAME));
    }

    @Test
    public void deletingARowLeavesTheOtherLocksAsTheyWere() {
        TimeManagerStore store = new TimeManagerStore(context);
        // Two locks: the first is on and the second is off. Deleting the first row must leave the
        // second exactly as it was.
        store.insert(new TimeManagerInfo(null, 0L, 3600000L, true, false, "0000000"));
        store.insert(new TimeManagerInfo(null, 7200000L, 10800000L, false, false, "0000000"));
        TimeLockMgrActivity mgr = Robolectric.buildActivity(TimeLockMgrActivity.class).setup().get();
        ListView list = (ListView) mgr.findViewById(R.id.listview);
        firstRow(list).findViewById(R.id.btn_del).performClick();
        // Idles and lays out again so any work posted by the delete has run before the store is
        // read.
        firstRow(list);
        List<TimeManagerInfo> left = new TimeManagerStore(context).getAll();
        assertEquals(1, left.size());
        assertFalse(left.get(0).getTimeIsOn());

        WifiLockService wifi = new WifiLockService(context);
        // The same check for Wi-Fi locks: delete the "Home" row, which is on, and keep "Work",
        // which is off.
        wifi.insertManager(new WIFILockManager(null, "Home", "", true));
        wifi.insertManager(new WIFILockManager(null, "Work", "", false));
        list = (ListView) Robolectric.buildActivity(WifiLockMgrActivity.class).setup().get().findViewById(R.id.listview);
        firstRow(list).findViewById(R.id.btn_del).performClick();
        firstRow(list);
        assertEquals(1, wifi.getAllManagers().size());
        assertFalse(wifi.getAllManagers().get(0).getIsOn());
    }

    /** Adds a time lock of GAME from now + start to now + end (hours), checks it, then turns it off. */
    private boolean timeLocked(int start, int end, boolean repeat, String days) {
        Calendar c = Calendar.getInstance();
        // now is milliseconds since midnight built from the local hour and minute, with seconds
        // dropped. day is 86400000.
        long now = c.get(Calendar.HOUR_OF_DAY) * 3600000L + c.get(Calendar.MINUTE) * 60000L, day = 24 * 3600000L;
        TimeManagerStore store = new TimeManagerStore(context);
        // day is added before the modulo so negative offsets stay in range. For example, at 10:00
        // (36000000) with start = -1: (36000000 + 86400000 - 3600000) % 86400000 = 32400000, which
        // is 09:00.
        TimeManagerInfo tm = new TimeManagerInfo(null, (now + day + start * 3600000L) % day,
                (now + day + end * 3600000L) % day, true, repeat, days);
        tm.setId(store.insert(tm));
        new TimeLockStore(context).addTimeLock(GAME, tm);
        boolean locked = new AppLockController(context).isLocked(GAME);
        // Each call adds a new lock. Switching it off and saving it keeps it from affecting later
        // calls in the same test.
        tm.setTimeIsOn(false);
        store.save(tm);
        return locked;
    }

    @Test
    public void timeLockHoursSpansAndDays() {
        // The window from one to two hours ahead does not contain now.
        assertFalse(timeLocked(1, 2, false, "0000000"));
        // from two hours on to an hour ago: over midnight, so now is inside
        assertTrue(timeLocked(2, 1, false, "0000000"));
        // on chosen days only (index 0 = Monday)
        char[] days = "0000000".toCharArray();
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7. Adding 5 modulo 7 maps Monday (2) to 0
        // and Sunday (1) to 6, which matches the day string.
        int today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
        // Only tomorrow is marked, so a repeating lock spanning now stays inactive today.
        days[(today + 1) % 7] = '1';
        assertFalse(timeLocked(-1, 1, true, new String(days)));
        // Once today is marked as well, the same window locks the app.
        days[today] = '1';
        assertTrue(timeLocked(-1, 1, true, new String(days)));
        // Every lock added above was switched off, so GAME is free again.
        assertFalse(new AppLockController(context).isLocked(GAME));
    }

    @Test
    public void wifiLockAddSwitchDeleteAndEnforce() throws Exception {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi is on with one configured network. Android stores the SSID in quotes, and the
        // chooser title shows it without them.
        wifi.setWifiEnabled(true);
        WifiConfiguration home = new WifiConfiguration();
        home.SSID = "\"Home\"";
        wifi.addNetwork(home);

        ActivityController<WifiLockEditActivity> edit = Robolectric.buildActivity(WifiLockEditActivity.class).setup();
        edit.get().findViewById(R.id.btn_done).performClick();
        // Done with no apps chosen is refused with the same toast as for time locks.
        assertEquals(context.getString(R.string.lock_done_none), ShadowToast.getTextOfLatestToast());
        edit.get().findViewById(R.id.btn_enter_app).performClick();
        Intent chooser = shadowOf(edit.get()).getNextStartedActivity();
        ChooseAppsActivity choose = Robolectric.buildActivity(ChooseAppsActivity.class, chooser).setup().get();
        assertEquals("Home", ((TextView) choose.findViewById(R.id.tv_title)).getText().toString());
        tapFirstApp(choose);
        // Resuming the editor picks up the app chosen in the chooser before Done.
        edit.pause().resume();
        edit.get().findViewById(R.id.btn_done).performClick();

        List<WIFILockManager> locks = new WifiLockService(context).getAllManagers();
        assertEquals(1, locks.size());
        assertEquals("Home", locks.get(0).getSsidName());
        assertEquals(1, new WifiLockInfoManager(context).getLockInfosByManager(locks.get(0)).size());
        // The lock exists but the device is not connected to Home, so GAME is not locked yet.
        assertFalse(new AppLockController(context).isLocked(GAME));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("\"Home\"");
        shadowOf(wifi).setConnectionInfo(info);
        // Once the connection reports the Home SSID, the Wi-Fi lock applies to GAME.
        assertTrue(new AppLockController(context).isLocked(GAME));

        // none left to add: the editor closes
        assertTrue(Robolectric.buildActivity(WifiLockEditActivity.class).setup().get().isFinishing());

        // Each row action below is checked against the store and against GAME's lock state.
        WifiLockMgrActivity mgr = Robolectric.buildActivity(WifiLockMgrActivity.class).setup().get();
        ListView list = (ListView) mgr.findViewById(R.id.listview);
        firstRow(list).findViewById(R.id.layout_item).performClick();
        ChooseAppsActivity apps = Robolectric.buildActivity(ChooseAppsActivity.class,
                shadowOf(mgr).getNextStartedActivity()).setup().get();
        tapFirstApp(apps);
        // The first tap removes GAME from this Wi-Fi lock, and the second puts it back.
        assertEquals(0, new WifiLockInfoManager(context).getLockInfosByManager(locks.get(0)).size());
        assertFalse(new AppLockController(context).isLocked(GAME));
        tapFirstApp(apps);
        assertTrue(new AppLockController(context).isLocked(GAME));

        firstRow(list).findViewById(R.id.iv_check).performClick();
        // Switching the lock off frees GAME even while the device is still connected to Home.
        assertFalse(new WifiLockService(context).getAllManagers().get(0).getIsOn());
        assertFalse(new AppLockController(context).isLocked(GAME));
        firstRow(list).findViewById(R.id.btn_del).performClick();
        // Deleting the row removes the manager.
        assertEquals(0, new WifiLockService(context).getAllManagers().size());
    }

    @Test
    public void visitorModeFromTheGuide() throws Exception {
        // The first click on btn_user_lock opens the help screen. After the help screen's btn_none
        // is clicked, the same guide button opens the chooser directly.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // the help screen comes first, then the chooser
        guide.findViewById(R.id.btn_user_lock).performClick();
        UserHelpActivity help = Robolectric.buildActivity(UserHelpActivity.class,
                shadowOf(guide).getNextStartedActivity()).setup().get();
        help.findViewById(R.id.btn_none).performClick();
        assertEquals(ChooseAppsActivity.class.getName(), openedBy(guide, R.id.btn_user_lock));

        // refused with no visitor apps
        guide.findViewById(R.id.tv_tips_user).performClick();
        // With no visitor apps chosen, switching visitor mode on is refused and the mode stays
        // off.
        assertEquals(context.getString(R.string.lock_done_none), ShadowToast.getTextOfLatestToast());
        assertFalse(AppLockApplication.getInstance().isVisitorMode());

        // The chooser is built from the intent that the help screen started.
        ChooseAppsActivity choose = Robolectric.buildActivity(ChooseAppsActivity.class,
                shadowOf(help).getNextStartedActivity()).setup().get();
        tapFirstApp(choose);
        assertTrue(new VisitorManager(context).hasVisitors());
        // Adding GAME as a visitor app does not lock it until visitor mode is switched on.
        assertFalse(new AppLockController(context).isLocked(GAME));
        guide.findViewById(R.id.tv_tips_user).performClick();
        assertEquals("ON", ((TextView) guide.findViewById(R.id.tv_tips_user)).getText().toString());
        // With visitor mode on, the visitor app counts as locked.
        assertTrue(new AppLockController(context).isLocked(GAME));
        // Unticking the last visitor app leaves none, and visitor mode switches off with it.
        tapFirstApp(choose);
        assertFalse(new VisitorManager(context).hasVisitors());
        assertFalse(AppLockApplication.getInstance().isVisitorMode());
    }
}
