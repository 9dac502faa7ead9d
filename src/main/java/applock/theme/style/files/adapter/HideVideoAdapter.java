/*
 * Shows video folders followed by hidden video files, giving each file row a rounded thumbnail
 * made from the file itself. setData wraps raw lists into checkable folder and video entities and
 * refreshes; bindView picks a branch by the item's type. File rows follow edit mode: a visible
 * check box and toggle while editing, otherwise a click opens the video and a long press starts
 * selection. Folder rows get a folder click listener in both modes.
 */
package applock.theme.style.files.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;

import applock.theme.style.data.HideVideo;
import applock.theme.style.files.entity.CheckableHideVideo;
import applock.theme.style.files.entity.CheckableVideoGroup;
import applock.theme.style.files.util.BitmapRounder;
import applock.theme.style.service.HideVideoManager;
import applock.theme.vault.R;

import java.util.List;

public class HideVideoAdapter extends HideBaseAdapter {

    public HideVideoAdapter(Context context, HideCallback callback) {
        super(context, callback);
    }

    @Override
    protected void bindView(View view, int position) {
        HideViewHolder holder = (HideViewHolder) view.getTag();
        // The row may be recycled, so the previous picture and name are cleared first.
        holder.thumbnail.setImageBitmap(null);
        holder.nameText.setText("");
        Bitmap thumb = null;
        Object object = getItem(position);

        if (object instanceof CheckableHideVideo) {
            CheckableHideVideo item = (CheckableHideVideo) object;
            int width = 96;
            int height = 96;
            // A 96 by 96 frame is decoded on every bind, before the row is returned.
            thumb = HideVideoManager.createThumbnail(
                    item.getNewPathUrl(), width, height, MediaStore.Video.Thumbnails.MICRO_KIND);

            // When no frame can be extracted the default video icon is shown instead.
            if (thumb != null) {
                // Thumbnail is shown with rounded corners
                thumb = BitmapRounder.toRoundedBitmap(thumb);

                holder.thumbnail.setImageBitmap(thumb);
            } else {
                holder.thumbnail.setImageResource(R.drawable.avi_1);
            }

            // Set before the mode branch, which unchecks the box again when it is hidden.
            holder.checkBox.setChecked(item.isChecked());
            holder.nameText.setText(item.getDisplayName());
            holder.detailText.setText(item.getSizeText());

            if (editMode) {
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.rootView.setOnClickListener(new VideoToggleListener(this, item, holder));
                // With no long press while editing, a press only toggles the item.
                holder.rootView.setOnLongClickListener(null);
            } else {
                holder.checkBox.setVisibility(View.GONE);
                holder.checkBox.setChecked(false);
                holder.rootView.setOnClickListener(new VideoClickListener(this, item));
                holder.rootView.setOnLongClickListener(new VideoLongClickListener(this, item));
            }
        } else if (object instanceof CheckableVideoGroup) {
            CheckableVideoGroup group = (CheckableVideoGroup) object;

            holder.thumbnail.setImageResource(R.drawable.folder);
            holder.nameText.setText(group.getName());
            // A recycled row may come from a file: its detail, box and long press are cleared.
            holder.detailText.setText("");
            holder.checkBox.setVisibility(View.GONE);
            // The same row view may still hold a file's long-press listener from an earlier bind.
            holder.rootView.setOnLongClickListener(null);

            // This listener reads edit mode when clicked, so folder rows need no mode branch here.
            holder.rootView.setOnClickListener(new VideoFolderClickListener(this, group));

        }
    }


    @Override
    public void setData(List<?> folder, List<?> data, int selected) {

        folderList = CheckableVideoGroup.fromGroupVideos(folder);

        // The cast is unchecked, so a list of another element type fails only once its elements
        // are used as HideVideo.
        fileList = CheckableHideVideo.fromHideVideos((List<HideVideo>) data);

        // Only stored; bindView does not read the selected position.
        setSelectedPosition(selected);

        notifyDataSetChanged();

    }
}
