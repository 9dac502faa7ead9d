/*
 * Relays each checked-state change of a compound button to the audio preview activity's adapter
 * through selectAll, passing the new state unchanged.
 */
package applock.theme.style.files.activity;

import android.widget.CompoundButton;

class AudioPreViewCheckListener implements CompoundButton.OnCheckedChangeListener {

    final AudioPreViewActivity activity;

    AudioPreViewCheckListener(AudioPreViewActivity audioPreViewActivity) {
        activity = audioPreViewActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        activity.adapter.selectAll(isChecked);
    }
}
