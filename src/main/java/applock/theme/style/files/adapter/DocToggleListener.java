/*
 * Handles a tap on a document row's checkbox. The item's flag is the source of truth and the box
 * is set from it, so the two cannot drift apart; the adapter's updateCheckAll then recomputes the
 * selection state.
 */
package applock.theme.style.files.adapter;

import android.view.View;

import applock.theme.style.files.entity.CheckableHideFile;

/**
 * Flips the document's checked flag and mirrors it in the row's box. It then reports whether any
 * file is checked.
 */
class DocToggleListener implements View.OnClickListener {
    final HideDocAdapter owner;
    private final CheckableHideFile item;
    private final HideViewHolder holder;

    DocToggleListener(HideDocAdapter adapter, CheckableHideFile item, HideViewHolder holder) {
        this.owner = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        item.setChecked(!item.isChecked());
        holder.checkBox.setChecked(item.isChecked());
        owner.updateCheckAll();
    }

}
