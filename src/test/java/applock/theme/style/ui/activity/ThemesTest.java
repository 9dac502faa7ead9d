/*
 * Checks the theme picker and its preview screens: picking a grid cell starts Theme_final for
 * gesture themes or Theme_final1 for PIN themes. The apply button stores the chosen resources in
 * AppLockApplication, and the check and unlock screens then draw with them. pickTheme finds the
 * current tab's grid by its first item, and assertDrawnWith lays a screen out, draws it into a
 * Robolectric canvas and searches the recorded drawing for resource names. Each test sets the lock
 * kind through AppPrefs first, because it decides where the apply flow leads.
 */
package applock.theme.style.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import applock.theme.style.AppLockApplication;
import applock.theme.style.Theme_final;
import applock.theme.style.Theme_final1;
import applock.theme.style.tabview.ThemeTable;
import applock.theme.style.ui.widget.LockPatternView;
import applock.theme.style.util.AppPrefs;
import applock.theme.vault.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The theme tabs, and applying a gesture or a PIN theme. */
@RunWith(RobolectricTestRunner.class)
public class ThemesTest {
    private final AppLockApplication app = AppLockApplication.getInstance();

    /** Taps theme position on the current tab and returns the preview intent it starts. */
    private static Intent pickTheme(Theme_activity activity, int position) {
        // The pager holds more than one GridView at once, so the current tab's grid is recognised
        // by its first item: images[0] on tab 0, pinImages[0] on the other tab.
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = null;
        for (int i = 0; i < activity.pager.getChildCount(); i++) {
            GridView g = (GridView) activity.pager.getChildAt(i);
            if (activity.pager.getCurrentItem() == 0 ? g.getAdapter().getItem(0).equals(ThemeTable.images[0])
                    : g.getAdapter().getItem(0).equals(ThemeTable.pinImages[0])) {
                grid = g;
            }
        }
        // position is passed as both position and id, with no row view.
        grid.performItemClick(null, position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Extras for the unlock screens that name a locked package; no app by that name is registered
     * here.
     */
    private static final Intent UNLOCK = new Intent().putExtra("lock_package_name", "com.example.game");

    /** The screen's drawing (Robolectric's record of the canvas calls) shows each named image. */
    private static void assertDrawnWith(android.app.Activity activity, String... images) {
        // The root of the content view is drawn. dispatchOnPreDraw runs the pre-draw listeners
        // that a real frame would call, since no frame is drawn here.
        View view = ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        view.getViewTreeObserver().dispatchOnPreDraw();
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 480);
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        for (String image : images) {
            // Robolectric's canvas description records draw calls with resource names, so a
            // substring match shows the image was used. The image name is the failure message.
            assertTrue(image, shadowOf(canvas).getDescription().contains(image));
        }
    }

    @Test
    public void tabsOpenOnGestureOrPinAndSwitch() {
        Theme_activity activity = Robolectric.buildActivity(Theme_activity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        // The gesture tab, 0, is the default, and the pin and ges buttons switch between pages 1
        // and 0.
        assertEquals(0, pager.getCurrentItem());
        activity.findViewById(R.id.pin).performClick();
        assertEquals(1, pager.getCurrentItem());
        activity.findViewById(R.id.ges).performClick();
        assertEquals(0, pager.getCurrentItem());

        // An intent with theme1 set to "yes" opens the picker on the PIN tab.
        Intent pinTab = new Intent(RuntimeEnvironment.getApplication(), Theme_activity.class).putExtra("theme1", "yes");
        Theme_activity second = Robolectric.buildActivity(Theme_activity.class, pinTab).setup().get();
        assertEquals(1, second.pager.getCurrentItem());
    }

    @Test
    public void applyGestureTheme() {
        AppPrefs.setNumberLock(false);
        Theme_activity themes = Robolectric.buildActivity(Theme_activity.class).setup().get();
        // Grid position 1 is the second theme, so entry 1 of each ThemeTable array is expected and
        // the drawn names end in _2.
        Intent preview = pickTheme(themes, 1);
        assertEquals(Theme_final.class.getName(), preview.getComponent().getClassName());

        Theme_final activity = Robolectric.buildActivity(Theme_final.class, preview).setup().get();
        activity.findViewById(R.id.themeinbutton).performClick();
        assertEquals(ThemeTable.images[1], app.getThemeImageRes());
        assertEquals(ThemeTable.backgrounds[1], app.getGestureBackgroundRes());
        assertEquals(ThemeTable.normals[1], app.getGestureNormalRes());
        assertEquals(ThemeTable.selecteds[1], app.getGestureSelectedRes());
        // The error cell is the same for every theme.
        assertEquals(ThemeTable.errorCell, app.getGestureErrorRes());

        Theme_final again = Robolectric.buildActivity(Theme_final.class, preview).setup().get();
        // A second preview of the theme just applied labels its button Theme Applied.
        assertEquals("Theme Applied", ((Button) again.findViewById(R.id.themeinbutton)).getText().toString());

        // The check and unlock screens draw with its background and cells.
        assertDrawnWith(Robolectric.buildActivity(GestureCheckActivity.class).setup().get(), "theme_gesture_bg_2", "theme_cell_normal_2");
        assertDrawnWith(Robolectric.buildActivity(GestureUnlockActivity.class, UNLOCK).setup().get(), "theme_gesture_bg_2", "theme_cell_normal_2");

        // With a PIN lock the dialog leads to changing the password first.
        AppPrefs.setNumberLock(true);
        // Theme 2 is picked, but with a PIN lock on, applying only confirms and starts a password
        // change. The stored image stays theme 1's.
        Intent other = pickTheme(Robolectric.buildActivity(Theme_activity.class).setup().get(), 2);
        Theme_final third = Robolectric.buildActivity(Theme_final.class, other).setup().get();
        third.findViewById(R.id.themeinbutton).performClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        Intent change = shadowOf(third).getNextStartedActivity();
        assertEquals(NumberCheckActivity.class.getName(), change.getComponent().getClassName());
        assertTrue(change.getBooleanExtra("change_password", false));
        assertEquals(ThemeTable.images[1], app.getThemeImageRes());
    }

    @Test
    public void gestureFirstRunDrawsThemeOneThenAppliedThemesSwitch() {
        GestureCreateActivity create = Robolectric.setupActivity(GestureCreateActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // The same pattern is drawn twice to finish creating the gesture. Before any theme is
        // applied, the check screen then draws theme 1's images.
        LockPatternView view = (LockPatternView) create.findViewById(R.id.gesturepwd_create_lockview);
        LockScreensTest.draw(view, 0, 3, 6, 7);
        LockScreensTest.draw(view, 0, 3, 6, 7);
        assertDrawnWith(Robolectric.buildActivity(GestureCheckActivity.class).setup().get(), "theme_gesture_bg_1", "theme_cell_normal_1");
        // Position 1 and then 0 are applied in turn to show each apply takes effect: position n
        // draws names ending in n + 1, e.g. position 0 draws theme_gesture_bg_1.
        for (int theme : new int[] {1, 0}) {
            Intent preview = pickTheme(Robolectric.buildActivity(Theme_activity.class).setup().get(), theme);
            Robolectric.buildActivity(Theme_final.class, preview).setup().get().findViewById(R.id.themeinbutton).performClick();
            assertDrawnWith(Robolectric.buildActivity(GestureCheckActivity.class).setup().get(),
                    "theme_gesture_bg_" + (theme + 1), "theme_cell_normal_" + (theme + 1));
        }
    }

    @Test
    public void applyPinTheme() {
        AppPrefs.setNumberLock(true);
        Theme_activity themes = Robolectric.buildActivity(Theme_activity.class).setup().get();
        // pin switches to the PIN grid, so pickTheme looks for pinImages[0].
        themes.findViewById(R.id.pin).performClick();
        Intent preview = pickTheme(themes, 2);
        assertEquals(Theme_final1.class.getName(), preview.getComponent().getClassName());

        Theme_final1 activity = Robolectric.buildActivity(Theme_final1.class, preview).setup().get();
        activity.findViewById(R.id.themeinbutton).performClick();
        // Position 2 maps to entry 2 of the PIN arrays and to drawn names ending in _3.
        assertEquals(ThemeTable.pinImages[2], app.getThemeImageRes());
        assertEquals(ThemeTable.numBgs[2], app.getNumberButtonBackground());
        assertEquals(ThemeTable.numBgBackgrounds[2], app.getThemeBackground());
        // After applying, Theme_final1 starts an intent with theme1 set to "yes", the extra that
        // opens the picker on its PIN tab.
        Intent back = shadowOf(activity).getNextStartedActivity();
        assertEquals("yes", back.getStringExtra("theme1"));
        assertDrawnWith(Robolectric.buildActivity(NumberCheckActivity.class).setup().get(), "theme_num_bg_bg_3", "theme_num_bg_3");
        assertDrawnWith(Robolectric.buildActivity(NumberUnlockActivity.class, UNLOCK).setup().get(), "theme_num_bg_bg_3", "theme_num_bg_3");

        AppPrefs.setNumberLock(false);
        // The same picker is still on its PIN tab. With a gesture lock on, applying this PIN theme
        // confirms and then leads to GestureCheckActivity.
        Theme_final1 other = Robolectric.buildActivity(Theme_final1.class, pickTheme(themes, 0)).setup().get();
        other.findViewById(R.id.themeinbutton).performClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        assertEquals(GestureCheckActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
    }
}
