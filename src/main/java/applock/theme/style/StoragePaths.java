package applock.theme.style;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StoragePaths {
    public static final String externalStorage = Environment.getExternalStorageDirectory().getPath();

    public static String getHiddenFolderName() {
        return ".Vaultkeep";
    }

    public static String getAppStoragePath(Context context, String str) {
        // The "/applock/" prefix is added only for emulated storage; otherwise str is returned
        // unchanged.
        if (Environment.isExternalStorageEmulated()) {
            return Environment.getExternalStorageDirectory().getAbsolutePath() + "/applock/" + str;
        }
        return str;
    }

    public static String getHiddenParentPath(String str) {
        File file = new File(str);
        if (file != null) {
            // 47 is '/', so "/sdcard/x/a.jpg" gives "/sdcard/x/.". A path with no '/' makes
            // lastIndexOf return -1, and substring throws.
            return file.getPath().substring(0, file.getPath().lastIndexOf(47)) + "/.";
        }
        return "";
    }
}
