/*
 * Keeps the row of page-indicator dots under the step pager in step with the page that is
 * selected. Scroll progress and scroll-state changes are ignored.
 */
package applock.theme.style.ui.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.widget.ImageView;

import applock.theme.vault.R;

class StepPageChangeListener implements OnPageChangeListener {

    final StepActivity activity;
    StepPageChangeListener(StepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int index) {
        // Every dot is reset to green first, so that only the dot of the selected page ends up
        // white.
        for(ImageView pointView : activity.pointViews){
            pointView.setImageResource(R.drawable.pager_point_green);
        } try {
            activity.pointViews.get(index).setImageResource(R.drawable.pager_point_white);
        } catch (Exception ex) {
            // no point view for this page
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
