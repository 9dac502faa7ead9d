/*
 * Handles a tap on a hidden-document row. It holds the adapter and the item, and on a tap asks the
 * shared FileOpener to open the item's new path with the adapter's context.
 */
package applock.theme.style.files.adapter;

import android.view.View;

import applock.theme.style.files.entity.CheckableHideFile;
import applock.theme.style.files.util.FileOpener;

/**
 * Outside edit mode, a tap opens the document at its new path through the shared FileOpener.
 */
class DocClickListener implements View.OnClickListener {
    final HideDocAdapter owner;
    private final CheckableHideFile item;

    DocClickListener(HideDocAdapter adapter, CheckableHideFile item) {
        this.owner = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        FileOpener.getInstance().open(owner.context, item.getNewPathUrl());
    }

}
