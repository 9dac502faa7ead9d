package applock.theme.style.ui.activity;

import android.widget.TextView;

import applock.theme.style.AppLockApplication;
import applock.theme.style.service.VisitorManager;
import applock.theme.style.ui.applist.AppLockEventListener;

/**
 * Updates the visitor list and the selection count together, one step per event.
 */
class ChooseAppsServiceCounterListener implements AppLockEventListener {
    ChooseAppsServiceCounterListener(final ChooseAppsActivity activity, final VisitorManager visitorService) {
        this.activity = activity;
        this.service = visitorService;
    }
    @Override
    public void onAppUnlocked(String str) {
        // The visitor entry is removed before the count drops, so the check below runs after both
        // changes.
        this.service.removeVisitor(str);
        TextView tv = this.activity.countText;
        ChooseAppsActivity ai = this.activity;
        int selectedCount = ai.selectedCount - 1;
        ai.selectedCount = selectedCount;
        tv.setText(new StringBuilder(String.valueOf(selectedCount)).toString());
        // with no app left selected the visitor mode is switched off
        if (this.activity.selectedCount < 1 && AppLockApplication.getInstance().isVisitorMode()) {
            AppLockApplication.getInstance().setVisitorMode(false);
        }
    }
    @Override
    public void onAppLocked(String str) {
        // Adding never turns visitor mode on; only a removal can change it.
        this.service.addVisitor(str);
        TextView tv = this.activity.countText;
        ChooseAppsActivity ai = this.activity;
        int selectedCount = ai.selectedCount + 1;
        ai.selectedCount = selectedCount;
        tv.setText(new StringBuilder(String.valueOf(selectedCount)).toString());
    }

    final ChooseAppsActivity activity;
    private final VisitorManager service;

}
