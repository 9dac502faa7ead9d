/*
 * Converts density-independent sizes to pixels and reads the screen size, both from the display
 * metrics of the given context's resources.
 */
package applock.theme.style.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class DensityUtil {

    /**
     * Adds 0.5 before the cast so positive results round to the nearest pixel: 3 dp at density 1.5
     * gives 4.5 + 0.5 = 5.0, hence 5, where plain truncation would give 4.
     */
    public static int dip2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** {width, height} in pixels. */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }
}
