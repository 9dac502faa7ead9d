/*
 * Closes the full-screen image preview when its image is tapped; ImagePreviewListener creates one
 * of these per popup, so it closes only that popup.
 */
package applock.theme.style.ui.applist;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener implements View.OnClickListener {
    final ImagePreviewListener owner;

    private final PopupWindow window;

    PopupDismissListener(ImagePreviewListener owner, PopupWindow window) {
        this.owner = owner;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        this.window.dismiss();
    }
}
