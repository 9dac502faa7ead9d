/*
 * Dismisses the dialog handed in at construction whenever the view it listens on is clicked;
 * nothing else on the activity changes.
 */
package applock.theme.style.files.activity;

import android.view.View;

import com.gc.materialdesign.widgets.Dialog;

class PhotoPreViewDismissAltListener implements View.OnClickListener
{
	final PhotoPreViewActivity activity;
	private final Dialog dialog;
	
	PhotoPreViewDismissAltListener(PhotoPreViewActivity activity, Dialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		dialog.dismiss();
	}
}
