/*
 * Opens a hidden video when its row is clicked outside edit mode, passing the adapter's context
 * and the item's new path to the shared FileOpener.
 */
package applock.theme.style.files.adapter;

import android.view.View;

import applock.theme.style.files.entity.CheckableHideVideo;
import applock.theme.style.files.util.FileOpener;

class VideoClickListener implements View.OnClickListener {
    final HideVideoAdapter owner;
    private final CheckableHideVideo item;

    VideoClickListener(HideVideoAdapter adapter, CheckableHideVideo item) {
        this.owner = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        FileOpener.getInstance().open(owner.context, item.getNewPathUrl());


    }

}
