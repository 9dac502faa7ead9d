/*
 * Passes each check-state change to the activity's file adapter, so checking the box selects every
 * item and unchecking clears them all.
 */
package applock.theme.style.files.activity;

import android.widget.CompoundButton;

class FilePreViewCheckListener implements CompoundButton.OnCheckedChangeListener
{
	final FilePreViewActivity activity;
	
	FilePreViewCheckListener(FilePreViewActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		activity.fileAdapter.selectAll(isChecked);
	}
}
