/*
 * On a long press of an audio file row, vibrates through the adapter and passes the item to the
 * callback's onSelectItem.
 */
package applock.theme.style.files.adapter;

import android.view.View;

import applock.theme.style.files.entity.CheckableHideAudio;

class AudioLongClickListener implements View.OnLongClickListener {
    final HideAudioAdapter owner;
    private final CheckableHideAudio item;

    AudioLongClickListener(HideAudioAdapter adapter, CheckableHideAudio item) {
        this.owner = adapter;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View v) {
        owner.vibrate(owner.context);
        owner.callback.onSelectItem(item);

        // Returning false leaves the long press unconsumed.
        return false;
    }

}
