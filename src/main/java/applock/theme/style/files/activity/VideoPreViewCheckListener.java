package applock.theme.style.files.activity;

import android.widget.CompoundButton;

/**
 * Check changes here leave the video adapter and its selection untouched.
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
