/*
 * Handles a tap on a folder row; FilePreviewAdapter attaches it only to directory rows. The row's
 * CheckableFolderItem is passed on as the FolderInfo that onItemSelected takes.
 */
package applock.theme.style.files.adapter;

import android.view.View;

import applock.theme.style.files.entity.CheckableFolderItem;

/**
 * A tap on a folder row hands the folder to the browser, which opens it.
 */
class FolderOpenListener implements View.OnClickListener {
    final FilePreviewAdapter owner;
    private final CheckableFolderItem item;

    FolderOpenListener(FilePreviewAdapter adapter, CheckableFolderItem item) {
        this.owner = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        owner.previewListener.onItemSelected(item);
    }
}
