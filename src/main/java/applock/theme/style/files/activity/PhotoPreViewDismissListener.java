/*
 * Closes the dialog it was built with on every click of its view, ignoring which view was clicked
 * and leaving the activity untouched.
 */
package applock.theme.style.files.activity;

import android.view.View;

import com.gc.materialdesign.widgets.Dialog;

class PhotoPreViewDismissListener implements View.OnClickListener
{
	final PhotoPreViewActivity activity;
	private final Dialog dialog;
	
	PhotoPreViewDismissListener(PhotoPreViewActivity activity, Dialog dialog)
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
