/*
 * Switches the app list between two orders from the header labels. The tapped label takes the
 * highlight color and the other takes the plain one, then the adapter is re-sorted with the
 * matching code.
 */
package applock.theme.style.ui.applist;

import android.view.View;
import android.widget.TextView;

import applock.theme.vault.R;

class SortClickListener implements View.OnClickListener {
    final LockPagerAdapter owner;

    private final int alphaColor;
	private final int defaultColor;
	private final TextView defaultLabel;
	private final TextView alphaLabel;
	private final AppListAdapter adapter;
	SortClickListener(LockPagerAdapter owner, TextView alphaLabel, int alphaColor,
			TextView defaultLabel, int defaultColor, AppListAdapter adapter) {
        this.owner = owner;
        this.alphaLabel = alphaLabel;
		this.alphaColor = alphaColor;
		this.defaultLabel = defaultLabel;
		this.defaultColor = defaultColor;
		this.adapter = adapter;
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.sort_default:
			// alphaColor acts as the highlight and defaultColor as the plain color for either
			// label. Example: tapping the default label turns it alphaColor, dims the alpha label
			// and calls sortBy(1); clicks from other views change nothing.
			alphaLabel.setTextColor(defaultColor);
			defaultLabel.setTextColor(alphaColor);
			adapter.sortBy(1);
			break;
		case R.id.sort_alpha:
			alphaLabel.setTextColor(alphaColor);
			defaultLabel.setTextColor(defaultColor);
			adapter.sortBy(2);
			break;
		}
	}
}
