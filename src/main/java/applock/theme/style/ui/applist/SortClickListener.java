package applock.theme.style.ui.applist;

import android.view.View;
import android.widget.TextView;

import applock.theme.vault.R;

/**
 * Both sort labels share this listener and are told apart by view id. The chosen label gets the
 * highlight colour and the other gets the plain one. Unknown ids are ignored.
 */
class SortClickListener implements View.OnClickListener {
    final LockPagerAdapter owner;

    private final int alphaColor;
	private final int defaultColor;
	private final TextView defaultLabel;
	private final TextView alphaLabel;
	private final AppListAdapter adapter;
	SortClickListener(LockPagerAdapter owner, TextView sort_alpha, int alphaColor,
			TextView sort_default, int defaultColor, AppListAdapter adapter) {
        this.owner = owner;
        this.alphaLabel = sort_alpha;
		this.alphaColor = alphaColor;
		this.defaultLabel = sort_default;
		this.defaultColor = defaultColor;
		this.adapter = adapter;
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.sort_default:
			alphaLabel.setTextColor(defaultColor);
			defaultLabel.setTextColor(alphaColor);
			// 1 sorts in default order and 2 sorts alphabetically.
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
