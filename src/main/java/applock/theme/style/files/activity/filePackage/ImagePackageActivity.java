/*
 * Declares an Activity subclass that adds no fields or methods of its own.
 */
package applock.theme.style.files.activity.filePackage;

import android.app.Activity;

public class ImagePackageActivity extends Activity {

}
