/*
 * Calls the preview activity's recoverCurrent on each click of the attached view; the clicked view
 * is ignored.
 */
package applock.theme.style.files.activity;

import android.view.View;

class PhotoPreViewPrimaryClickListener implements View.OnClickListener
{
	final PhotoPreViewActivity activity;
	
	PhotoPreViewPrimaryClickListener(PhotoPreViewActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		activity.recoverCurrent();
	}
	
}
