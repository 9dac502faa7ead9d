/*
 * In edit mode, flips an audio file's checked flag on click, copies it onto the row's check box,
 * then has the adapter recompute whether any file is checked.
 */
package applock.theme.style.files.adapter;

import android.view.View;

import applock.theme.style.files.entity.CheckableHideAudio;

class AudioToggleListener implements View.OnClickListener {
    final HideAudioAdapter owner;
    private final CheckableHideAudio item;
    private final HideViewHolder holder;

    AudioToggleListener(HideAudioAdapter adapter, CheckableHideAudio item, HideViewHolder holder) {
        this.owner = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        item.setChecked(!item.isChecked());
        holder.checkBox.setChecked(item.isChecked());
        // Runs after the flag changes, so the scan sees the new state.
        owner.updateCheckAll();


    }

}
