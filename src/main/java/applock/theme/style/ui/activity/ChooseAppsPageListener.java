/*
 * Highlights the page dot of the selected pager page on the choose-apps screen; the scroll
 * callbacks are left empty.
 */
package applock.theme.style.ui.activity;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import applock.theme.vault.R;

class ChooseAppsPageListener implements ViewPager.OnPageChangeListener {
    ChooseAppsPageListener(ChooseAppsActivity activity) {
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
        // Every dot goes back to green before the selected one turns white. If the position has no
        // dot, the swallowed exception leaves them all green.
        for (ImageView pageDot : activity.pageDots) {
            pageDot.setImageResource(R.drawable.pager_point_green);
        }
        try {
            activity.pageDots.get(position).setImageResource(R.drawable.pager_point_white);
        }catch (Exception e) {
        }
    }
    final ChooseAppsActivity activity;
}
