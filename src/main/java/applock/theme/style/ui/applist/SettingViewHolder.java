/*
 * Caches one settings row's views. The same holder serves every item type, and bindView shows or
 * hides its parts according to the type.
 */
package applock.theme.style.ui.applist;

import android.view.View;
import android.widget.TextView;

import com.gc.materialdesign.views.Switch;

class SettingViewHolder {
    final SettingsAdapter owner;

	View rowView;
	TextView nameView;
	TextView detailView;
	Switch switchView;
	View titleLayout;
	TextView titleText;
	View titleLine;

    SettingViewHolder(SettingsAdapter owner) {
        this.owner = owner;
    }
}
