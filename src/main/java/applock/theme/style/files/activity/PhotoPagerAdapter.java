package applock.theme.style.files.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import applock.theme.style.files.entity.HideImageExt;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.util.List;

/**
 * Pager over hidden images. Each page is a fresh view added in instantiateItem and removed again
 * in destroyItem.
 */
class PhotoPagerAdapter extends PagerAdapter
{
	final PhotoPreViewActivity activity;
	private List<HideImageExt> images;
	protected final ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions displayOptions;
	
	public PhotoPagerAdapter(PhotoPreViewActivity activity, List list)
	{
		this.activity = activity;
		
		this.images = list;
		displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(false).build();
	}
	
	// POSITION_NONE: every page is rebuilt when the data set changes
	public int getItemPosition(Object object)
	{
	    return -2;
	}

	@Override
	public Object instantiateItem(ViewGroup view, int position)
	{
		return createPageView(view, position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView((View)object);
	}
	
	public void setImages(List<HideImageExt> images)
	{
		this.images = images;
		this.notifyDataSetChanged();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1)
	{
		// The page view doubles as its key, so identity comparison is enough.
		return arg0 == arg1;
	}

	@Override
	public int getCount()
	{
		// A null list shows an empty pager instead of failing.
		return images != null ? images.size() : 0;
	}
	
	public View createPageView(ViewGroup view, int position)
	{
		uk.co.senab.photoview.PhotoView photoView = new uk.co.senab.photoview.PhotoView(view.getContext());
		// With no list the page is still added, just left without an image.
		if(images != null)
		{
			// Each page loads from the image's new path, not its original one.
			imageLoader.displayImage(ImageDownloader.Scheme.FILE.wrap(images.get(position).getNewPathUrl()), photoView, displayOptions);
		}
		view.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		photoView.setOnClickListener(new PhotoPagerClickListener(this));
		photoView.setOnViewTapListener(new PhotoPagerTapListener(this));
		return photoView;
	}
	
	public List<HideImageExt> getImages()
	{
		return this.images;
	}
}
