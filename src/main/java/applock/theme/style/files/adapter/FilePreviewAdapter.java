/*
 * Binds the rows of the folder browser. bindView asks the file system whether each item's path is
 * a directory: folder rows open through FolderOpenListener, and file rows toggle through
 * MediaToggleListener. The checkbox always toggles. previewListener is the same object the base
 * receives, kept under its FilePreviewListener type so folder taps can reach onItemSelected.
 */
package applock.theme.style.files.adapter;

import android.content.Context;
import android.view.View;

import applock.theme.style.files.entity.CheckableFolderItem;
import applock.theme.vault.R;

import java.io.File;
import java.util.List;

/**
 * The entries of one folder. A tap on a folder opens it; a tap on a file, or on a row's box,
 * toggles the entry.
 */
public class FilePreviewAdapter extends HideListBaseAdapter {

    FilePreviewListener previewListener;

    public FilePreviewAdapter(Context context, FilePreviewListener listener, List<?> data) {
        super(context, listener, data);
        this.previewListener = listener;
    }

    @Override
    protected void bindView(View view, int position) {
        ListViewHolder holder = (ListViewHolder) view.getTag();
        CheckableFolderItem item = (CheckableFolderItem) data.get(position);
        holder.item = item;
        // A disk check on every bind; a path that no longer exists counts as a file.
        boolean folder = new File(item.getPath()).isDirectory();

        holder.preview.setImageResource(folder ? R.drawable.folder : R.drawable.file_1);
        holder.nameText.setText(item.getName());
        holder.detailText.setText(folder ? String.valueOf(item.getCount()) : "");
        holder.checkBox.setChecked(item.isChecked());
        holder.checkBox.setOnClickListener(new MediaToggleListener(this, item, holder));
        holder.rootView.setOnClickListener(folder ? new FolderOpenListener(this, item)
                : new MediaToggleListener(this, item, holder));
    }
}
