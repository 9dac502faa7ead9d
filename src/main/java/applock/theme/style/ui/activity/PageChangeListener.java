/*
 * Animates LockMainActivity's tab header as the pager moves between pages. Page 0 slides the thumb
 * in, fades the lock tab in and fades the box tab out; any other page does the reverse.
 */
package applock.theme.style.ui.activity;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final LockMainActivity activity;

    PageChangeListener(LockMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Every page other than 0 is treated alike, so a third page would get the same animation
        // set as page 1.
        if (position == 0) {
            // clearAnimation before each start drops any animation still running from a quick
            // earlier swipe.
            this.activity.tabThumb.clearAnimation();
            this.activity.tabThumb.startAnimation(this.activity.slideInAnimation);
            this.activity.boxTab.clearAnimation();
            this.activity.boxTab.startAnimation(this.activity.fadeOutAnimation);
            this.activity.lockTab.clearAnimation();
            this.activity.lockTab.startAnimation(this.activity.fadeInAnimation);
            return;
        }
        this.activity.tabThumb.clearAnimation();
        this.activity.tabThumb.startAnimation(this.activity.slideOutAnimation);
        this.activity.boxTab.clearAnimation();
        this.activity.boxTab.startAnimation(this.activity.fadeInAnimation);
        this.activity.lockTab.clearAnimation();
        this.activity.lockTab.startAnimation(this.activity.fadeOutAnimation);
    }
}
