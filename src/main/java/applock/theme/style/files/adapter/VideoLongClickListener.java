/*
 * On a long press of a video row, vibrates through the adapter and passes the item to the
 * callback's onSelectItem; returning false leaves the press unconsumed.
 */
package applock.theme.style.files.adapter;

import android.view.View;

import applock.theme.style.files.entity.CheckableHideVideo;

class VideoLongClickListener implements View.OnLongClickListener {
    final HideVideoAdapter owner;
    private final CheckableHideVideo item;

    VideoLongClickListener(HideVideoAdapter adapter, CheckableHideVideo item) {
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
