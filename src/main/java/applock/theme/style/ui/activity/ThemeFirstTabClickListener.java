/*
 * Switches the theme screen's pager to its first page, index 0, when tapped.
 */
package applock.theme.style.ui.activity;

import android.view.View;

class ThemeFirstTabClickListener implements View.OnClickListener {

    final Theme_activity themeActivity;

    ThemeFirstTabClickListener(Theme_activity themeActivity) {
        this.themeActivity = themeActivity;
    }

    @Override
    public void onClick(View v) {
        themeActivity.pager.setCurrentItem(0);
    }

}
