/*
 * Resolves the launcher activity of the app's package through the package manager, then builds
 * each screen with Robolectric. For each screen it prints the visible text, lets two seconds of
 * main-looper time pass, and follows the next activity that screen started. It does this for at
 * most five screens.
 */
package applock.theme.style;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app (not a test: surefire runs it only by name, see README "Start"): launches the manifest's
 * launcher activity, prints what its screen shows, then each screen it goes on to.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Limiting the query to the app's own package makes get(0) its launcher activity; the name
        // is then set on the same intent so that it becomes explicit.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("applock.theme.style");
        String name = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(intent, 0).get(0).activityInfo.name;
        intent.setClassName("applock.theme.style", name);
        // Stops after five screens, or as soon as a screen started nothing, since
        // getNextStartedActivity then returns null.
        for (int screen = 0; intent != null && screen < 5; screen++) {
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            System.out.println("== " + intent.getComponent().getClassName());
            print(activity.getWindow().getDecorView());
            // Advancing the main looper's clock by two seconds runs delayed posts, so a screen
            // that moves on by a timer is caught too.
            shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void print(View view) {
        // A hidden view is skipped together with its whole subtree, so only what is on screen gets
        // printed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String text = ((TextView) view).getText().toString();
            // Button extends TextView, so buttons reach this branch; their brackets tell them
            // apart from plain text.
            System.out.println(view instanceof Button ? "  [" + text + "]" : "  " + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
