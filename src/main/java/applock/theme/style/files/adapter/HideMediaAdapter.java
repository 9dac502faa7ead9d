/*
 * Lists video files for picking, each row with a rounded thumbnail, display name, size, and a
 * check box that a click on the row toggles.
 */
package applock.theme.style.files.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;

import applock.theme.style.files.entity.SizedFileEntity;
import applock.theme.style.files.util.BitmapRounder;
import applock.theme.style.service.HideVideoManager;
import applock.theme.vault.R;

import java.util.List;

public class HideMediaAdapter extends HideListBaseAdapter {

    public HideMediaAdapter(Context context, SelectAllListener selectAllListener, List<?> data) {
        super(context, selectAllListener, data);
    }

    @Override
    protected void bindView(View view, int position) {
        Bitmap thumb = null;
        ListViewHolder holder = (ListViewHolder) view.getTag();
        // Items in data must be SizedFileEntity; the holder keeps the item now shown.
        SizedFileEntity item = (SizedFileEntity) data.get(position);
        holder.item = item;

        // Clears the recycled row's previous picture before the new one is set.
        holder.preview.setImageBitmap(null);


        int width = 96;
        int height = 96;
        // The frame is decoded synchronously on each bind; when none can be made the default video
        // icon is shown instead.
        thumb = HideVideoManager.createThumbnail(item.getPath(), width, height, MediaStore.Video.Thumbnails.MICRO_KIND);
        if (thumb != null) {
            // Thumbnail is shown with rounded corners
            thumb = BitmapRounder.toRoundedBitmap(thumb);

            holder.preview.setImageBitmap(thumb);
        } else {
            holder.preview.setImageResource(R.drawable.avi_1);
        }
        holder.nameText.setText(item.getDisplayName());
        holder.detailText.setText(item.getSizeText());
        holder.checkBox.setChecked(item.isChecked());
        // A new toggle listener is built per bind so it refers to the item this row now shows.
        holder.rootView.setOnClickListener(new MediaToggleListener(this, item, holder));
    }


}
