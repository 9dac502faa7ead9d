package applock.theme.style.files.activity;

import android.widget.CompoundButton;

/**
 * Forwards every check-state change to the activity's video adapter; the button argument is not
 * used.
 */
class VideoPreViewCheckListener implements CompoundButton.OnCheckedChangeListener
{
	final VideoPreViewActivity activity;
	
	VideoPreViewCheckListener(VideoPreViewActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		activity.videoAdapter.selectAll(isChecked);
		
	}
}
