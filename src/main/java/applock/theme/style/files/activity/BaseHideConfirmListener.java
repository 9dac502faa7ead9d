/*
 * Click handler that restores the activity's selected items, then leaves edit mode and refreshes
 * the title, in that order.
 */
package applock.theme.style.files.activity;

import android.view.View;

class BaseHideConfirmListener implements View.OnClickListener {

    final BaseHideActivity activity;

    BaseHideConfirmListener(BaseHideActivity baseHideActivity) {
        activity = baseHideActivity;
    }

    @Override
    public void onClick(View v) {
        activity.restoreSelectedItems();
        activity.setEditMode(false);
        activity.refreshTitle();
    }
}
