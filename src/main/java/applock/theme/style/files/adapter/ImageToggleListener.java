/*
 * Click handler for one grid cell in edit mode: it flips the item's checked flag, makes the cell's
 * overlay match the new flag, then has the adapter recompute its check-all state.
 */
package applock.theme.style.files.adapter;

import android.view.View;

import applock.theme.style.files.entity.HideImageExt;

/**
 * In edit mode, flips the image's checked flag and shows or hides its overlay at once. It then
 * reports whether any image is checked.
 */
class ImageToggleListener implements View.OnClickListener {
    final HideGridAdapter owner;
    private final HideImageExt item;
    private final PicViewHolder holder;

    ImageToggleListener(HideGridAdapter owner, HideImageExt item, PicViewHolder holder) {
        this.owner = owner;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        item.setChecked(!item.isChecked());
        holder.selectView.setVisibility(item.isChecked() ? View.VISIBLE : View.GONE);
        // Called last so the adapter counts this item with its new flag.
        owner.updateCheckAll();
    }
}
