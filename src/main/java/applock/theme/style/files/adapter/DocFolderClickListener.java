/*
 * Handles taps on a folder row in the document adapter. It reads the adapter's editMode on every
 * tap rather than at bind time, so a row bound before edit mode began still toggles once edit mode
 * is on.
 */
package applock.theme.style.files.adapter;

import android.view.View;

import applock.theme.style.files.entity.CheckableFileGroup;

/**
 * In edit mode a tap flips the folder's checked flag and mirrors it in the row's box. Otherwise the
 * folder goes to the callback.
 */
class DocFolderClickListener implements View.OnClickListener {
    final HideDocAdapter owner;
    private final HideViewHolder holder;
    private final CheckableFileGroup item;

    DocFolderClickListener(HideDocAdapter adapter, HideViewHolder holder, CheckableFileGroup group) {
        this.owner = adapter;
        this.holder = holder;
        this.item = group;
    }

    @Override
    public void onClick(View v) {
        if (owner.editMode) {
            item.setChecked(!item.isChecked());
            holder.checkBox.setChecked(item.isChecked());
        } else {
            owner.callback.onItemClick(item);
        }
    }

}
