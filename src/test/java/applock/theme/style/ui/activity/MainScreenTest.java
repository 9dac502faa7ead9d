/*
 * Drives LockMainActivity and GiftActivity under Robolectric to check the main screen's tabs,
 * pop-up and drawer rows, the app list's order and lock toggling, the share and rate intents, the
 * update check and the gift list. Each test builds a fresh activity through start(), which also
 * drains the main looper, so work posted during creation has run before anything is asserted.
 * setUp registers the same two launcher apps for every test, so the app list always holds exactly
 * these rows. List checks go through relayout, and started screens are read back one intent per
 * getNextStartedActivity call.
 */
package applock.theme.style.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import applock.theme.style.AppLockApplication;
import applock.theme.style.GiftActivity;
import applock.theme.style.data.CommLockInfo;
import applock.theme.style.service.AppLockController;
import applock.theme.style.util.AppPrefs;
import applock.theme.vault.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The main screen, its app list, drawer, pop-up, share, rate, update notice and gift rows. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Robolectric's application context, shared by the shadow package manager, the lock controller
     * and the system services the tests read.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Registers pkg with the shadow package manager as an answer to the MAIN plus LAUNCHER intent
     * query. The label is set as nonLocalizedLabel so the row text needs no string resource.
     */
    private void install(String pkg, String label) {
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = pkg;
        // The component class is pkg plus ".Main", e.g. com.example.zebra.Main.
        ri.activityInfo.name = pkg + ".Main";
        ri.activityInfo.applicationInfo = new ApplicationInfo();
        ri.activityInfo.applicationInfo.packageName = pkg;
        ri.activityInfo.applicationInfo.nonLocalizedLabel = label;
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), ri);
    }

    @Before
    public void setUp() {
        // Zebra is registered before Apple, so registration order and alphabetical order differ;
        // the sort test relies on this to tell the two orders apart.
        install("com.example.zebra", "Zebra");
        install("com.example.apple", "Apple");
    }

    private LockMainActivity start() {
        // setup() takes the activity through create, start and resume. Idling the main looper
        // afterwards runs whatever the activity posted while starting, before the test reads its
        // views.
        LockMainActivity activity = Robolectric.buildActivity(LockMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private ListView appList(LockMainActivity activity) {
        return relayout((ListView) activity.findViewById(R.id.lv_apps));
    }

    private ListView relayout(ListView list) {
        // Idle first so adapter changes posted to the main looper land before layout. A fixed
        // 480x1600 measure and layout then makes the ListView create its visible rows; without it
        // getChildAt returns null.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list;
    }

    private String rowName(ListView list, int row) {
        // Child 0 of the list is not an app row (the sort buttons are clicked on it), so app row n
        // is child n + 1.
        return ((TextView) list.getChildAt(row + 1).findViewById(R.id.tv_app_name)).getText().toString();
    }

    @Test
    public void tabsDrawerPopupAndDoubleBack() {
        LockMainActivity activity = start();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_main);
        // Two pages: tab_box selects page 1 and tab_lock page 0.
        assertEquals(2, pager.getAdapter().getCount());
        activity.findViewById(R.id.tab_box).performClick();
        assertEquals(1, pager.getCurrentItem());
        activity.findViewById(R.id.tab_lock).performClick();
        assertEquals(0, pager.getCurrentItem());

        // btn_more shows the pop-up, seen as pop_background turning visible.
        activity.findViewById(R.id.btn_more).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pop_background).getVisibility());

        // The first back press leaves the activity running and the second finishes it. The two
        // presses come back to back, with no looper time passing between them.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lockAndUnlockFromTheListAndSort() {
        LockMainActivity activity = start();
        ListView list = appList(activity);
        // In the default order Zebra comes first even though Apple sorts earlier alphabetically.
        assertEquals("Zebra", rowName(list, 0));
        // Clicking the first app row, child 1, locks that package. The lock is checked through a
        // new AppLockController rather than through the activity.
        list.getChildAt(1).performClick();
        assertTrue(new AppLockController(context).isLocked("com.example.zebra"));

        ((View) list.getChildAt(0).findViewById(R.id.sort_alpha)).performClick();
        // Sorting changes the adapter, so the list is laid out again before row names are read.
        relayout(list);
        assertEquals("Apple", rowName(list, 0));
        ((View) list.getChildAt(0).findViewById(R.id.sort_default)).performClick();
        relayout(list);
        assertEquals("Zebra", rowName(list, 0));

        // After the sort round trip child 1 is Zebra again, and a second click on it unlocks the
        // package.
        list.getChildAt(1).performClick();
        assertFalse(new AppLockController(context).isLocked("com.example.zebra"));
    }

    /**
     * Builds a list entry for com.example.<label> with the given locked and favourite flags; the
     * first constructor argument is passed as null. The label is set on a fresh ApplicationInfo so
     * anything reading the app name gets it.
     */
    private static CommLockInfo app(String label, boolean locked, boolean favourite) {
        CommLockInfo info = new CommLockInfo(null, "com.example." + label, locked, favourite);
        info.setAppInfo(new ApplicationInfo());
        info.getAppInfo().nonLocalizedLabel = label;
        return info;
    }

    @Test
    public void favouritesAndLocksCompareAlikeInEitherOrder() {
        // Each pair is compared in both orders to check the comparator is antisymmetric: an
        // unlocked favourite sorts before a locked favourite, and a locked favourite sorts before
        // a locked non-favourite.
        Comparator<Object> order = AppLockApplication.commLockInfoComparator;
        CommLockInfo favourite = app("Alpha", false, true), lockedFavourite = app("Beta", true, true), locked = app("Gamma", true, false);
        assertTrue(order.compare(favourite, lockedFavourite) < 0 && order.compare(lockedFavourite, favourite) > 0);
        assertTrue(order.compare(lockedFavourite, locked) < 0 && order.compare(locked, lockedFavourite) > 0);
    }

    @Test
    public void drawerAndPopupOpenTheirScreens() {
        LockMainActivity activity = start();
        activity.findViewById(R.id.drawer_hidden_eyes).performClick();
        // getNextStartedActivity takes the oldest intent not yet read, so each assertion checks
        // the screen started by the click just before it.
        assertEquals(LookMyPrivateActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.drawer_setting).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.drawer_theme).performClick();
        assertEquals(Theme_activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // With the number lock on, change password opens NumberCheckActivity with change_password
        // set to true.
        AppPrefs.setNumberLock(true);
        activity.findViewById(R.id.drawer_Change_pass).performClick();
        Intent change = shadowOf(activity).getNextStartedActivity();
        assertEquals(NumberCheckActivity.class.getName(), change.getComponent().getClassName());
        assertTrue(change.getBooleanExtra("change_password", false));
        // The pop-up rows lr_pop_log and lr_pop_set open the same screens as the drawer's hidden
        // eyes and setting rows.
        activity.findViewById(R.id.lr_pop_log).performClick();
        assertEquals(LookMyPrivateActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.lr_pop_set).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareAndRate() {
        LockMainActivity activity = start();
        // Share wraps a send intent in a chooser, and the inner intent must carry a stream extra,
        // so something is attached to it.
        activity.findViewById(R.id.slide_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));

        activity.findViewById(R.id.drawer_rate_us).performClick();
        // The rate row opens the store details URI for the fixed id applock.theme.style, not for
        // the running package name.
        assertEquals("market://details?id=applock.theme.style", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /** The update check and the gift list go through JsonHttpClient to stubs/server (started on port 80, hosts file given to the JVM). */
    @Test
    public void checkForUpdateAgainstTheStandIn() {
        // Running AsyncTasks on the calling thread makes each request and its onPostExecute finish
        // inside the setup or click that starts them.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        LockMainActivity activity = start();
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Starting the activity leaves exactly one notification. It is cancelled so the later
        // counts start from zero.
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        nm.cancelAll();

        // With the installed versionCode raised to 2, the check reports the latest-version toast
        // and posts no notification.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionCode = 2;
        activity.findViewById(R.id.slide_check_update).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The toast text is compared exactly, spelling included.
        assertEquals("you have letest version", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shadowOf(nm).getAllNotifications().size());

        // a reply whose version is no number changes nothing
        activity.jsonObject = new JSONObject();
        // onPostExecute is called directly after the fields it reads are set on the activity, so
        // no request is made.
        activity.latestVersion = "beta";
        new VersionCheckTask(activity).onPostExecute(null);
        assertEquals(0, shadowOf(nm).getAllNotifications().size());

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the click only shows the turn-on-internet toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        activity.findViewById(R.id.slide_check_update).performClick();
        assertEquals("Please Turn on your Internet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void giftListLoadsFromTheStandIn() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        LockMainActivity activity = start();
        activity.findViewById(R.id.btn_gift).performClick();
        // The gift screen is built from the intent that btn_gift started, so it gets whatever
        // extras the main screen put on it.
        GiftActivity gift = Robolectric.buildActivity(GiftActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ListView list = relayout((ListView) gift.findViewById(R.id.gift_list));
        // Two entries load. The first row's name keeps its accented character, and the second row
        // shows its download count as plain text.
        assertEquals(2, list.getCount());
        assertEquals("Caf\u00e9 Radio", ((TextView) list.getChildAt(0).findViewById(R.id.tv_gift_name)).getText().toString());
        assertEquals("5000", ((TextView) list.getChildAt(1).findViewById(R.id.tv_gift_downloads)).getText().toString());

        // closed while the list still loads: its dialog goes with it
        List<Runnable> loads = new ArrayList<Runnable>();
        // From here loads are queued rather than run, so the next gift screen is destroyed while
        // its load is still pending.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        Robolectric.buildActivity(GiftActivity.class).setup().destroy();
        // Destroying the screen dismissed the loading dialog it was showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The queued load then runs, and the looper is idled, after the screen is gone. The test
        // passes only if this completes without throwing.
        loads.get(0).run();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
