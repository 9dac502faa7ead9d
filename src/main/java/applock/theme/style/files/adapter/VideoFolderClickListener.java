/*
 * Handles a click on a video folder row: in edit mode it flips the folder's checked flag,
 * otherwise it reports the folder as an item click when a callback is set.
 */
package applock.theme.style.files.adapter;

import android.view.View;

import applock.theme.style.files.entity.CheckableVideoGroup;

class VideoFolderClickListener implements View.OnClickListener {
    final HideVideoAdapter owner;
    private final CheckableVideoGroup item;

    VideoFolderClickListener(HideVideoAdapter adapter, CheckableVideoGroup group) {
        this.owner = adapter;
        this.item = group;
    }

    @Override
    public void onClick(View v) {

        if (owner.editMode) {
            item.setChecked(!item.isChecked());
        } else {
            if (owner.callback != null) {

                owner.callback.onItemClick(item);

            }
        }

    }

}
