/*
 * Opens a hidden audio file when its row is clicked outside edit mode, handing the adapter's
 * context and the item's new path to the shared FileOpener instance.
 */
package applock.theme.style.files.adapter;

import android.view.View;

import applock.theme.style.files.entity.CheckableHideAudio;
import applock.theme.style.files.util.FileOpener;

class AudioClickListener implements View.OnClickListener {
    final HideAudioAdapter owner;
    private final CheckableHideAudio item;

    AudioClickListener(HideAudioAdapter adapter, CheckableHideAudio item) {
        this.owner = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        FileOpener.getInstance().open(owner.context, item.getNewPathUrl());

    }

}
