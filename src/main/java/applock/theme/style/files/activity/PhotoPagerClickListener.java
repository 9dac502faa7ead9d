/*
 * On each click of a photo page, flips the preview activity's title view between visible and gone,
 * reaching the activity through the adapter.
 */
package applock.theme.style.files.activity;

import android.view.View;

class PhotoPagerClickListener implements View.OnClickListener
{
	final PhotoPagerAdapter adapter;
	
	PhotoPagerClickListener(PhotoPagerAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v)
	{
		adapter.activity.titleView.setVisibility(adapter.activity.titleView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}

}
