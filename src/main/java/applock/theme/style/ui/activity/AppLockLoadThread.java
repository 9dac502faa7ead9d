/*
 * Builds the app grid adapter away from the UI thread, using the activity's app list, lock set,
 * selection store and count listener. It stores the adapter on the activity, then signals the
 * handler with message 0 so the handler attaches it.
 */
package applock.theme.style.ui.activity;

import applock.theme.style.ui.applist.AppGridPagerAdapter;

class AppLockLoadThread extends Thread {
    final AppLockActivity activity;

    AppLockLoadThread(AppLockActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.pagerAdapter = new AppGridPagerAdapter(activity.context,
            activity.appList,
            activity.countListener,
            activity.lockedSet,
            activity.selectionStore,
            5);
        activity.handler.sendEmptyMessage(0);
    super.run();
    }
}
