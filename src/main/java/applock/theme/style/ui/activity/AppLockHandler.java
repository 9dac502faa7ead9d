/*
 * Finishes the pager setup on the handler's thread once AppLockLoadThread reports message 0: it
 * adds one page dot per adapter page, then attaches the page-change listener and the adapter to
 * the pager. Other message codes are ignored.
 */
package applock.theme.style.ui.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
class AppLockHandler extends Handler {
    final AppLockActivity activity;

    AppLockHandler(AppLockActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.addPageDots(activity.pagerAdapter.getPageCount());
                activity.viewPager.setOnPageChangeListener(new AppLockPageListener(activity));
                activity.viewPager.setAdapter(activity.pagerAdapter);
                break;
        }
        super.handleMessage(msg);
    }
}
