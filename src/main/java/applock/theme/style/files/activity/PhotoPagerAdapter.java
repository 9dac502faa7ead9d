/*
 * Supplies a ViewPager with one zoomable PhotoView per hidden image, loading each picture from its
 * newPathUrl through the shared ImageLoader. Pages are built on demand in instantiateItem and
 * removed in destroyItem. setImages replaces the list, and since getItemPosition always answers
 * POSITION_NONE, every live page is rebuilt. A click or tap on any page toggles the preview
 * activity's title view.
 */
package applock.theme.style.files.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import applock.theme.style.files.entity.HideImageExt;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.util.List;

class PhotoPagerAdapter extends PagerAdapter
{
	final PhotoPreViewActivity activity;
	private List<HideImageExt> images;
	protected final ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions displayOptions;
	
	public PhotoPagerAdapter(PhotoPreViewActivity activity, List<HideImageExt> images)
	{
		this.activity = activity;
		
		this.images = images;
		// Decoded images are cached in memory only and not on disk.
		displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(false).build();
	}
	
	// Every page is rebuilt when the data set changes
	public int getItemPosition(Object object)
	{
	    return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		return createPageView(container, position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		// The page object is the PhotoView itself, so it is removed directly and isViewFromObject
		// can compare by identity.
		container.removeView((View)object);
	}
	
	public void setImages(List<HideImageExt> images)
	{
		this.images = images;
		this.notifyDataSetChanged();
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}

	@Override
	public int getCount()
	{
		// A null list counts as zero pages.
		return images != null ? images.size() : 0;
	}
	
	public View createPageView(ViewGroup container, int position)
	{
		uk.co.senab.photoview.PhotoView photoView = new uk.co.senab.photoview.PhotoView(container.getContext());
		if(images != null)
		{
			// The stored path is wrapped with the file scheme so the loader reads it from local
			// storage.
			imageLoader.displayImage(ImageDownloader.Scheme.FILE.wrap(images.get(position).getNewPathUrl()), photoView, displayOptions);
		}
		container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		photoView.setOnClickListener(new PhotoPagerClickListener(this));
		photoView.setOnViewTapListener(new PhotoPagerTapListener(this));
		return photoView;
	}
	
	public List<HideImageExt> getImages()
	{
		return this.images;
	}
}
