package applock.theme.style.files.adapter;

import android.view.View;

import applock.theme.style.files.entity.CheckableFolderItem;

/**
 * Flips the entry's checked flag and mirrors it in the row's box. It then reports whether any entry
 * is checked.
 */
class FolderToggleListener implements View.OnClickListener {
    final FilePreviewAdapter owner;
    private final CheckableFolderItem item;
    private final ListViewHolder holder;

    FolderToggleListener(FilePreviewAdapter adapter, CheckableFolderItem item, ListViewHolder holder) {
        this.owner = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        item.setChecked(item.isChecked() == false);
        holder.checkBox.setChecked(item.isChecked());
        owner.updateCheckAll();
    }
}
