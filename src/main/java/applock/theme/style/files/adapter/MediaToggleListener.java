/*
 * Toggles any Selectable item on a row click, copies the new state onto the row's check box, then
 * has the adapter report whether any item is checked.
 */
package applock.theme.style.files.adapter;

import android.view.View;

class MediaToggleListener implements View.OnClickListener {
    final HideListBaseAdapter owner;
    private final Selectable item;
    private final ListViewHolder holder;

    MediaToggleListener(HideListBaseAdapter adapter, Selectable item, ListViewHolder holder) {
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
