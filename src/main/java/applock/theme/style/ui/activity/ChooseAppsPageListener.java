package applock.theme.style.ui.activity;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import applock.theme.vault.R;

import java.util.Iterator;

class ChooseAppsPageListener implements ViewPager.OnPageChangeListener {
    ChooseAppsPageListener(ChooseAppsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }
    @Override
    public void onPageSelected(int arg0) {
        Iterator<ImageView> it = activity.pageDots.iterator();
        while (it.hasNext()) {
            ImageView view = it.next();
            view.setImageResource(R.drawable.pager_point_green);
        }
        // An index outside pageDots is swallowed and leaves every dot green.
        try {
            activity.pageDots.get(arg0).setImageResource(R.drawable.pager_point_white);
        }catch (Exception e) {
        }
    }
    final ChooseAppsActivity activity;
}
