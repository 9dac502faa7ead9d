/*
 * Forwards check-state changes to the activity's image adapter: checked selects all items, and
 * unchecked deselects them all.
 */
package applock.theme.style.files.activity;

import android.widget.CompoundButton;

class PicPreViewCheckListener implements CompoundButton.OnCheckedChangeListener
{
	final PicPreViewActivity activity;
	
	PicPreViewCheckListener(PicPreViewActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		activity.imageAdapter.selectAll(isChecked);
	}
}
