/*
 * Small helpers: a blank-string test and the absolute path of primary external storage.
 */
package applock.theme.style.util;

import android.os.Environment;

public class StringUtil {

    /**
     * Null, zero-length and whitespace-only strings all count as empty.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static String getExternalRoot() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
