package applock.theme.style;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StoragePaths {
    public static final String externalStorage = Environment.getExternalStorageDirectory().getPath();

    public static String getHiddenFolderName() {
        return ".Vaultkeep";
    }

    public static String getAppStoragePath(Context context, String name) {
        // The "/applock/" prefix is added only for emulated storage; otherwise name is returned
        // unchanged.
        if (Environment.isExternalStorageEmulated()) {
            return Environment.getExternalStorageDirectory().getAbsolutePath() + "/applock/" + name;
        }
        return name;
    }

    public static String getHiddenParentPath(String path) {
        File file = new File(path);
        if (file != null) {
            // "/sdcard/x/a.jpg" gives "/sdcard/x/.". A path with no '/' makes
            // lastIndexOf return -1, and substring throws.
            return file.getPath().substring(0, file.getPath().lastIndexOf('/')) + "/.";
        }
        return "";
    }
}
