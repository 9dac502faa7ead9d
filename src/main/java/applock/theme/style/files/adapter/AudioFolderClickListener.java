/*
 * Handles a click on an audio folder row: in edit mode it flips the folder's checked flag,
 * otherwise it reports the folder to the adapter's callback as an item click.
 */
package applock.theme.style.files.adapter;

import android.view.View;

import applock.theme.style.files.entity.CheckableAudioGroup;

class AudioFolderClickListener implements View.OnClickListener {
    final HideAudioAdapter owner;
    private final CheckableAudioGroup item;

    AudioFolderClickListener(HideAudioAdapter adapter, CheckableAudioGroup item) {
        this.owner = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {

        if (owner.editMode) {
            // Only the model flag changes here; no view is redrawn and no any-checked report is
            // made.
            item.setChecked(!item.isChecked());
        } else {
            owner.callback.onItemClick(item);
        }

    }

}
