/*
 * Shows pictures for picking in a grid of square cells, loading each from its local path through
 * the Universal Image Loader. The constructor fixes each cell to side by side pixels, and getView
 * inflates its own picture layout with a PicHolder in place of the base row holder. A click on a
 * cell toggles the item and shows or hides its selection mark; release stops the loader.
 */
package applock.theme.style.files.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import applock.theme.style.files.entity.CheckableFileInfo;
import applock.theme.vault.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.util.List;

public class HidePicAdapter extends HideListBaseAdapter {
	/**
	 * Set to null by release, so bindView must not run after it.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private AbsListView.LayoutParams itemLayoutParams;
	/**
	 * One placeholder is used while loading, for an empty uri and on failure; loaded images are
	 * cached in memory and on disk.
	 */
	DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.default_picture)
			.showImageForEmptyUri(R.drawable.default_picture)
			.showImageOnFail(R.drawable.default_picture).cacheInMemory(true)
			.cacheOnDisk(true).build();

	public HidePicAdapter(Context context, SelectAllListener listener, List<?> data, int side) {
		super(context, listener, data);
		itemLayoutParams = new AbsListView.LayoutParams(side, side);
	}

	@Override
	public void release() {
		if (imageLoader != null) {
			imageLoader.stop();
			imageLoader = null;
		}
	}

	@Override
	protected void bindView(View view, int position) {
		PicHolder holder = (PicHolder) view.getTag();

		// Clears the recycled cell so the old picture is not shown while the loader fills it.
		holder.preview.setImageBitmap(null);
		
		CheckableFileInfo item = (CheckableFileInfo) getItem(position);
		holder.data = item;

		holder.selectView.setVisibility(item.isChecked() ? View.VISIBLE
				: View.GONE);

		imageLoader.displayImage(
				ImageDownloader.Scheme.FILE.wrap(item.getPath()),
				holder.preview, displayOptions);

		holder.pictureContainer.setOnClickListener(new PicToggleListener(this,
				item, holder));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View picView = convertView;
		if (picView == null) {
			picView = inflater.inflate(R.layout.item_file_hide_pic, null);
			PicHolder holder = new PicHolder(this);

			holder.selectView = picView.findViewById(R.id.item_file_ok);
			holder.preview = (ImageView) picView
					.findViewById(R.id.img_pre_preview);
			holder.pictureContainer = picView.findViewById(R.id.item_file_pic);
			picView.setTag(holder);
			// The params are applied once at inflation, making every cell side pixels square.
			picView.setLayoutParams(itemLayoutParams);
		}
		bindView(picView, position);
		return picView;
	}
}
