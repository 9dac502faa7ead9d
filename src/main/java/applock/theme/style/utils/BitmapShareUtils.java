/*
 * Saves a bitmap to a file for sharing and hands back its absolute path. The file always has the
 * same name, so each call overwrites the previous image.
 */
package applock.theme.style.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapShareUtils {

    /** Writes the bitmap as a PNG in the app's external files folder and returns its path, or null. */
    public static String saveBitmap(Bitmap bitmap, Context context) {
        // getExternalFilesDir returns null when shared storage is unavailable, hence the fallback
        // to the app's internal files folder.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        File file = new File(dir, "share.png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            // Any write failure yields null instead of a path, so callers must check for it.
            return null;
        }
        return file.getAbsolutePath();
    }
}
