/*
 * Closes the theme screen when the clicked view is tapped.
 */
package applock.theme.style.ui.activity;

import android.view.View;

class ThemeCloseListener implements View.OnClickListener {

    final Theme_activity themeActivity;
    ThemeCloseListener(Theme_activity themeActivity) {
        this.themeActivity = themeActivity;
    }

    @Override
    public void onClick(View v) {
        themeActivity.finish();
    }
}
