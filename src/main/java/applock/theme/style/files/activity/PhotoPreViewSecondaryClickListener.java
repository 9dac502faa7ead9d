/*
 * Calls the preview activity's deleteCurrent whenever the attached view is clicked, without
 * looking at the clicked view.
 */
package applock.theme.style.files.activity;

import android.view.View;

class PhotoPreViewSecondaryClickListener implements View.OnClickListener
{
	final PhotoPreViewActivity activity;
	
	PhotoPreViewSecondaryClickListener(PhotoPreViewActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		activity.deleteCurrent();
	}
}
