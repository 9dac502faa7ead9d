/*
 * Shows document folders followed by hidden document files in the shared row layout. setData
 * converts raw folder and file lists into checkable entities and refreshes; bindView then picks a
 * file or folder branch by the item's type. File rows follow edit mode: a visible check box with a
 * toggle listener while editing, otherwise click and long-click listeners with the box hidden.
 * Folder rows get a folder click listener in both modes.
 */
package applock.theme.style.files.adapter;

import android.content.Context;
import android.view.View;

import applock.theme.style.files.entity.CheckableFileGroup;
import applock.theme.style.files.entity.CheckableHideFile;
import applock.theme.vault.R;

import java.util.List;

public class HideDocAdapter extends HideBaseAdapter {

    public HideDocAdapter(Context context, HideCallback callback) {
        super(context, callback);
    }

    @Override
    protected void bindView(View convertView, int position) {
        HideViewHolder holder = (HideViewHolder) convertView.getTag();
        // The row may be recycled from another item, so its picture and name are cleared first.
        holder.thumbnail.setImageBitmap(null);
        holder.nameText.setText("");
        Object object = getItem(position);

        if (object instanceof CheckableHideFile) {

            CheckableHideFile item = (CheckableHideFile) object;

            holder.thumbnail.setImageResource(R.drawable.file_1);

            holder.nameText.setText(item.getName());

            if (editMode) {
                holder.checkBox.setVisibility(View.VISIBLE);
                // The box reflects the item's own flag only while editing.
                holder.checkBox.setChecked(item.isChecked());
                holder.rootView.setOnClickListener(new DocToggleListener(this, item, holder));
                // With the long press removed, a plain click is the only action while editing.
                holder.rootView.setOnLongClickListener(null);

            } else {
                holder.checkBox.setVisibility(View.GONE);
                // The hidden box is also unchecked, so the view does not keep a tick outside edit
                // mode.
                holder.checkBox.setChecked(false);
                holder.rootView.setOnClickListener(new DocClickListener(this, item));
                holder.rootView.setOnLongClickListener(new DocLongClickListener(this, item));
            }

        }

        else if (object instanceof CheckableFileGroup) {

            CheckableFileGroup group = (CheckableFileGroup) object;

            holder.thumbnail.setImageResource(R.drawable.folder);

            holder.nameText.setText(group.getName());
            // A recycled row may come from a file: its box and long press are cleared.
            holder.checkBox.setVisibility(View.GONE);
            // The same row view may hold a file's long-press listener from an earlier bind.
            holder.rootView.setOnLongClickListener(null);

            holder.rootView.setOnClickListener(new DocFolderClickListener(this, holder, group));

        }

    }

    @Override
    public void setData(List<?> folder, List<?> data, int selected) {

        // Folders are set before files so getItem places them first once the list refreshes.
        folderList = CheckableFileGroup.fromGroupFiles(folder);
        fileList = CheckableHideFile.fromHideFiles(data);
        setSelectedPosition(selected);

        notifyDataSetChanged();

    }

}
