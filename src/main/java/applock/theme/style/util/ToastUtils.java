/*
 * Shows short toasts through the application context, so callers need no activity; one overload
 * takes a string resource id, the other literal text.
 */
package applock.theme.style.util;

import android.widget.Toast;

import applock.theme.style.AppLockApplication;

public class ToastUtils {

    public static void show(int resId) {
        Toast.makeText(AppLockApplication.context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void show(String text) {
        Toast.makeText(AppLockApplication.context, text, Toast.LENGTH_SHORT).show();
    }
}
