/*
 * Holds the views of one app-list row so the adapter can rebind them without lookups;
 * LockToggleListener reads lockCheckBox from it through the row's tag.
 */
package applock.theme.style.ui.applist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import android.widget.CheckBox;

class AppViewHolder {
    final AppListAdapter adapter;

    ImageView icon;
	CheckBox  lockCheckBox;
	TextView  titleView;
	TextView  detailView;
	View      rootView;

    AppViewHolder(AppListAdapter adapter) {
        this.adapter = adapter;
    }
}
