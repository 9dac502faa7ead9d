/*
 * Handles a PhotoView tap by flipping the preview activity's title view between visible and gone;
 * the tapped view and coordinates are ignored.
 */
package applock.theme.style.files.activity;

import android.view.View;

class PhotoPagerTapListener implements uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener
{
	final PhotoPagerAdapter adapter;
	
	PhotoPagerTapListener(PhotoPagerAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void onViewTap(View view, float x, float y)
	{
		adapter.activity.titleView.setVisibility(adapter.activity.titleView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}

}
