/*
 * Switches the theme screen's pager to its second page, index 1, when tapped.
 */
package applock.theme.style.ui.activity;

import android.view.View;

class ThemeSecondTabClickListener implements View.OnClickListener {

    final Theme_activity themeActivity;


    ThemeSecondTabClickListener(Theme_activity themeActivity) {
        this.themeActivity = themeActivity;
    }

    @Override
    public void onClick(View v) {
        themeActivity.pager.setCurrentItem(1);
    }

}
