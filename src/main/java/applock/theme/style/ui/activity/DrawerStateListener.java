/*
 * Keeps LockMainActivity in step with its navigation drawer. Opening hides the pop menu, rechecks
 * the accessibility permission and sets the lock switch from the app's lock-enabled state; closing
 * only rechecks the permission.
 */
package applock.theme.style.ui.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

class DrawerStateListener implements DrawerLayout.DrawerListener {
    final LockMainActivity activity;

    DrawerStateListener(LockMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    @Override
    public void onDrawerSlide(View view, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View view) {
        this.activity.hidePopMenu();
        this.activity.checkAccessibilityPermission();
        updateCheckedState();
    }

    @Override
    public void onDrawerClosed(View view) {
        this.activity.checkAccessibilityPermission();
    }

    /**
     * isLockEnabled is read each time the drawer opens, so the switch shows the current state.
     */
    private void updateCheckedState() {
        boolean enabled = this.activity.appInstance.isLockEnabled();
        this.activity.lockSwitch.setChecked(enabled);
    }
}
