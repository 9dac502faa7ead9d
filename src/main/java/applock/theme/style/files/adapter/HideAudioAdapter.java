/*
 * Fills the shared folder-and-file list with audio folders followed by hidden audio files, and
 * wires each row's clicks to the current edit mode. setData wraps raw folder and file lists into
 * checkable entities and refreshes the list. bindView resolves a position through the base
 * getItem, which places folders before files, then picks a branch by the item's type. In edit mode
 * a file row toggles its selection; otherwise a click opens the file and a long press starts
 * selection through the callback.
 */
package applock.theme.style.files.adapter;

import android.content.Context;
import android.view.View;

import applock.theme.style.files.entity.CheckableAudioGroup;
import applock.theme.style.files.entity.CheckableHideAudio;
import applock.theme.vault.R;

import java.util.List;

public class HideAudioAdapter extends HideBaseAdapter {

    public HideAudioAdapter(Context context, HideCallback callback) {
        super(context, callback);
    }

    @Override
    protected void bindView(View view, int position) {
        HideViewHolder holder = (HideViewHolder) view.getTag();

        // Rows are recycled, so the previous item's picture and name are cleared before this
        // item's values are set.
        holder.thumbnail.setImageBitmap(null);
        holder.nameText.setText("");

        Object object = getItem(position);
        if (object instanceof CheckableHideAudio) {
            CheckableHideAudio item = (CheckableHideAudio) object;

            holder.thumbnail.setImageResource(R.drawable.audio_1);
            holder.checkBox.setChecked(item.isChecked());
            holder.nameText.setText(item.getDisplayName());
            holder.detailText.setText(item.getSizeText());

            if (editMode) {
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.rootView.setOnClickListener(new AudioToggleListener(this, item, holder));
                // The same row view may still hold a long-press listener from a non-edit bind, so
                // it is removed here.
                holder.rootView.setOnLongClickListener(null);
            } else {
                holder.checkBox.setVisibility(View.GONE);
                // The hidden box is also unchecked, so the view itself does not keep the item's
                // tick.
                holder.checkBox.setChecked(false);
                holder.rootView.setOnClickListener(new AudioClickListener(this, item));
                holder.rootView.setOnLongClickListener(new AudioLongClickListener(this, item));
            }
        } else

        if (object instanceof CheckableAudioGroup) {
            CheckableAudioGroup group = (CheckableAudioGroup) object;

            holder.thumbnail.setImageResource(R.drawable.folder);
            holder.nameText.setText(group.getName());
            // A recycled row may come from a file: its detail, box and long press are cleared.
            holder.detailText.setText("");
            holder.checkBox.setVisibility(View.GONE);
            holder.rootView.setOnLongClickListener(null);
            // Folder rows get this listener in both modes; it reads edit mode when clicked.
            holder.rootView.setOnClickListener(new AudioFolderClickListener(this, group));
        }
    }

    @Override
    public void setData(List<?> folder, List<?> data, int selected) {
            // Both lists are replaced before the refresh; getCount and getItem put these folders
            // ahead of the files.
            folderList = CheckableAudioGroup.fromGroupAudios(folder);
            fileList = CheckableHideAudio.fromHideAudios(data);
            // Only stored; bindView does not read the selected position.
            setSelectedPosition(selected);

            notifyDataSetChanged();
    }

}
