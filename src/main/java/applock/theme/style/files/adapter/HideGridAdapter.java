/*
 * Binds the picture-vault grid. setData wraps the groups and hidden images into checkable objects,
 * stores the selected group and redraws. getView inflates each cell once, fixes it to the square
 * size passed in and reuses it, and bindView fills it from getItem according to the object's
 * class. Images load asynchronously through the shared ImageLoader from their new file paths, with
 * a placeholder and with memory and disk caching. Which listeners a cell gets depends on editMode
 * at bind time.
 */
package applock.theme.style.files.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import applock.theme.style.data.GroupImage;
import applock.theme.style.data.HideImage;
import applock.theme.style.files.entity.CheckableImageGroup;
import applock.theme.style.files.entity.HideImageExt;
import applock.theme.vault.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.util.List;

/**
 * A grid of square cells: image groups first, then hidden images. Outside edit mode a tap opens a
 * group or previews an image and a long press selects an image; in edit mode a tap toggles it.
 */
public class HideGridAdapter extends HideBaseAdapter {
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Every cell gets these params, so each cell is side pixels wide and high.
     */
    private AbsListView.LayoutParams itemLayoutParams;
    /**
     * The same placeholder covers loading, an empty path and failure.
     */
    DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.default_picture)
            .showImageForEmptyUri(R.drawable.default_picture)
            .showImageOnFail(R.drawable.default_picture).cacheInMemory(true)
            .cacheOnDisk(true).build();

    public HideGridAdapter(Context context, HideCallback callback, int side) {
        super(context, callback);
        itemLayoutParams = new AbsListView.LayoutParams(side, side);
    }

    @Override
    void bindView(View view, int position) {
        PicViewHolder holder = (PicViewHolder) view.getTag();
        Object object = getItem(position);
        holder.data = object;
        // Recycled cells still hold the previous bitmap and long-press listener, so both are
        // cleared before binding; both branches below replace the click listener.
        holder.preview.setImageBitmap(null);
        holder.pictureContainer.setOnLongClickListener(null);

        if (object instanceof HideImageExt) {
            HideImageExt img = (HideImageExt) object;
            // The tick shows only for a checked image while editing.
            holder.selectView.setVisibility(editMode && img.isChecked() ? View.VISIBLE : View.GONE);
            imageLoader.displayImage(ImageDownloader.Scheme.FILE.wrap(img.getNewPathUrl()),
                    holder.preview, displayOptions);
            if (editMode) {
                holder.pictureContainer.setOnClickListener(new ImageToggleListener(this, img, holder));
            } else {
                // The preview pages over fileList, so the index leaves the groups out.
                holder.pictureContainer.setOnClickListener(new PhotoClickListener(this, position - folderList.size()));
                // The long press is attached only outside edit mode, so it does nothing while
                // editing.
                holder.pictureContainer.setOnLongClickListener(new ImageLongClickListener(this, img));
            }
        } else if (object instanceof CheckableImageGroup) {
            holder.selectView.setVisibility(View.GONE);
            // Groups show a folder icon and never a tick, and in either mode a tap goes to
            // HideItemClickListener.
            holder.preview.setImageResource(R.drawable.folder);
            holder.pictureContainer.setOnClickListener(new HideItemClickListener(this, (CheckableImageGroup) object));
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View picView = convertView;
        if (picView == null) {
            // Inflated without a parent, so the layout's own root params are not applied; the
            // fixed square params are set just below.
            picView = inflater.inflate(R.layout.item_file_hide_pic, null);
            PicViewHolder holder = new PicViewHolder(this);
            holder.selectView = picView.findViewById(R.id.item_file_ok);
            holder.preview = (ImageView) picView.findViewById(R.id.img_pre_preview);
            holder.pictureContainer = picView.findViewById(R.id.item_file_pic);
            picView.setTag(holder);
            picView.setLayoutParams(itemLayoutParams);
        }
        bindView(picView, position);
        return picView;
    }

    @Override
    public void setData(List<?> folder, List<?> data, int selected) {
        // An unchecked cast: a list of another element type fails only when its elements are read.
        folderList = CheckableImageGroup.fromGroupImages((List<GroupImage>) folder);
        // An ArrayList of Parcelables, as PhotoClickListener hands it to the preview.
        fileList = HideImageExt.fromHideImages((List<HideImage>) data);
        // The selection is stored before notifyDataSetChanged, so the redraw already sees it.
        setSelectedPosition(selected);
        notifyDataSetChanged();
    }
}
