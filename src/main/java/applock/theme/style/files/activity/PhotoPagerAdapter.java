package applock.theme.style.files.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import applock.theme.style.files.entity.HideImageExt;

import com.c.a.b.d_2;
import com.c.a.b.e_2;
import com.c.a.b.f_2;

import java.util.List;

/**
 * Pager over hidden images. Each page is a fresh view added in instantiateItem and removed again
 * in destroyItem.
 */
class PhotoPagerAdapter extends PagerAdapter
{
	final PhotoPreViewActivity activity;
	private List<HideImageExt> images;
	protected final f_2 imageLoader = f_2.a();
	d_2 displayOptions;
	
	public PhotoPagerAdapter(PhotoPreViewActivity activity, List list)
	{
		this.activity = activity;
		
		this.images = list;
		displayOptions = new e_2().a(true).b(false).a();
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
		b.a.a.a.d photoView = new b.a.a.a.d(view.getContext());
		// With no list the page is still added, just left without an image.
		if(images != null)
		{
			// Each page loads from the image's new path, not its original one.
			imageLoader.a(com.c.a.b.d.c.THUMBNAIL.b(images.get(position).getNewPathUrl()), photoView, displayOptions);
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
