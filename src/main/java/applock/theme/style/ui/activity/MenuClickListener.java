/*
 * Click handler that only closes LockMainActivity's pop menu through hidePopMenu, whichever view
 * was clicked.
 */
package applock.theme.style.ui.activity;

import android.view.View;

class MenuClickListener implements View.OnClickListener {
    final LockMainActivity activity;

    MenuClickListener(LockMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.hidePopMenu();
    }
}
