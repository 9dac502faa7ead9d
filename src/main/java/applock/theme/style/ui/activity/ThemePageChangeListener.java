/*
 * Marks the theme tab that matches the selected pager page. The active tab gets white text at size
 * 20, and the other tab gets semi-transparent white text at size 18.
 */
package applock.theme.style.ui.activity;

import android.graphics.Color;
import android.support.v4.view.ViewPager.OnPageChangeListener;

class ThemePageChangeListener implements OnPageChangeListener {

    final Theme_activity themeActivity;

    ThemePageChangeListener(Theme_activity themeActivity) {
        this.themeActivity = themeActivity;
    }

    @Override
    public void onPageSelected(int position) {

        // Page 0 highlights the gesture tab. Any other index, not only 1, highlights the PIN tab.
        if (position == 0) {
            themeActivity.gestureButton.setTextColor(Color.WHITE);
            themeActivity.gestureButton.setTextSize(20);

            themeActivity.pinButton.setTextSize(18);
            // 0x90ffffff is ARGB white with alpha 0x90, which is about 56% opaque.
            themeActivity.pinButton.setTextColor(0x90ffffff);

        } else {

            themeActivity.pinButton.setTextSize(20);
            themeActivity.gestureButton.setTextSize(18);

            themeActivity.pinButton.setTextColor(Color.WHITE);
            themeActivity.gestureButton.setTextColor(0x90ffffff);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
