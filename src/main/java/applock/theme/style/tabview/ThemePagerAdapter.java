/*
 * Builds a fresh fragment for each of exactly two pages; any position other than 0 gets the PIN
 * fragment.
 */
package applock.theme.style.tabview;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The theme tabs: page 0 the gesture themes, page 1 the PIN themes.
 */
public class ThemePagerAdapter extends FragmentPagerAdapter {

    public ThemePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new GestureThemeFragment() : new PinThemeFragment();
    }

    @Override
    public int getCount() {
        // Fixed at two; raising it alone would just repeat the PIN page.
        return 2;
    }
}
