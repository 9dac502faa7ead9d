/*
 * Toggles a picture's checked flag on a cell click, shows or hides the cell's selection mark to
 * match, then has the adapter report whether any picture is checked.
 */
package applock.theme.style.files.adapter;

import android.view.View;

import applock.theme.style.files.entity.CheckableFileInfo;

class PicToggleListener implements View.OnClickListener {
	final HidePicAdapter owner;
	private final CheckableFileInfo item;
	private final PicHolder holder;

	PicToggleListener(HidePicAdapter owner,
			CheckableFileInfo info, PicHolder holder) {
		this.owner = owner;
		this.item = info;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		item.setChecked(!item.isChecked());
		holder.selectView.setVisibility(item.isChecked() ? View.VISIBLE
				: View.GONE);
		owner.updateCheckAll();
	}
}
