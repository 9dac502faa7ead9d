/*
 * Handles a long press on a document row. It vibrates through the adapter's helper using the
 * adapter's context, then hands the item to the callback; on BaseHideActivity this enters edit
 * mode with that item checked.
 */
package applock.theme.style.files.adapter;

import android.view.View;

import applock.theme.style.files.entity.CheckableHideFile;

/**
 * A long press vibrates and asks the callback to select the document. Returning false lets a click
 * still follow.
 */
class DocLongClickListener implements View.OnLongClickListener {
    final HideDocAdapter owner;
    private final CheckableHideFile item;

    DocLongClickListener(HideDocAdapter adapter, CheckableHideFile item) {
        this.owner = adapter;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View v) {
        owner.vibrate(owner.context);
        owner.callback.onSelectItem(item);

        return false;
    }

}
