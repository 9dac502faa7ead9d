/*
 * Flips a song item's checked flag on a row click, copies it onto the row's check box, then has
 * the adapter tell its listener whether any item is checked.
 */
package applock.theme.style.files.adapter;

import android.view.View;

import applock.theme.style.files.entity.CheckableFileItem;

class SongToggleListener implements View.OnClickListener {
    final HideSongAdapter owner;
    private final CheckableFileItem item;
    private final ListViewHolder holder;

    SongToggleListener(HideSongAdapter adapter, CheckableFileItem item, ListViewHolder holder) {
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
