/*
 * Handles a click on an image folder of a HideGridAdapter: in edit mode it flips the group's
 * checked flag, otherwise it hands the group to the callback when one is set.
 */
package applock.theme.style.files.adapter;

import android.view.View;

import applock.theme.style.files.entity.CheckableImageGroup;

class HideItemClickListener implements View.OnClickListener {
    final HideGridAdapter owner;
    private final CheckableImageGroup item;

    HideItemClickListener(final HideGridAdapter owner, CheckableImageGroup group) {
        this.owner = owner;
        this.item = group;
    }

    @Override
    public void onClick(final View v) {
        if (owner.editMode) {
            item.setChecked(!item.isChecked());
        } else {
            if (owner.callback != null) {
                owner.callback.onItemClick(item);
            }
        }
    }
}
