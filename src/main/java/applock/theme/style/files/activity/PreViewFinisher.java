/*
 * A Runnable that finishes the preview activity it was given each time it runs.
 */
package applock.theme.style.files.activity;

class PreViewFinisher implements Runnable
{
	final BasePreViewActivity activity;
	
	PreViewFinisher(BasePreViewActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		activity.finish();
	}

}
