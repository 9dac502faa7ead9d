/*
 * Click handler that deletes the activity's selected items, then switches edit mode off and
 * refreshes the title last, after the mode change.
 */
package applock.theme.style.files.activity;

import android.view.View;

class BaseHideCancelListener implements View.OnClickListener {

    final BaseHideActivity activity;

    BaseHideCancelListener(BaseHideActivity baseHideActivity) {
        activity = baseHideActivity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteSelectedItems();
        activity.setEditMode(false);
        activity.refreshTitle();
    }
}
