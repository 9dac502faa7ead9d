/*
 * Builds an ACTION_VIEW intent for a hidden file and starts it. The MIME type is guessed from the
 * name with the hidden suffix stripped, while the intent's data still points at the hidden path
 * itself.
 */
package applock.theme.style.files.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import applock.theme.style.StoragePaths;

import java.io.File;
import java.net.URLConnection;

/**
 * Opens a hidden file in a viewer chosen by its real type: the type comes from the extension the
 * name had before the hidden suffix was added.
 */
public class FileOpener {

    private static FileOpener instance;

    public static FileOpener getInstance() {
        if (instance == null) {
            instance = new FileOpener();
        }
        return instance;
    }

    public void open(Context context, String path) {
        String name = new File(path).getName();
        // For example, with the suffix ".Vaultkeep", ".photo.jpg.Vaultkeep" becomes ".photo.jpg"
        // and the guess becomes "image/jpeg".
        if (name.endsWith(StoragePaths.getHiddenFolderName())) {
            name = name.substring(0, name.length() - StoragePaths.getHiddenFolderName().length());
        }
        String type = URLConnection.guessContentTypeFromName(name);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), type != null ? type : "*/*");
        // Needed because the context passed in may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
