/*
 * Loads one warning clip into a SoundPool at construction and plays it on demand.
 */
package applock.theme.style.service;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import applock.theme.vault.R;

/**
 * Plays the warning sound.
 */
public class WarningSoundPlayer {

	private Context context = null;
	private SoundPool soundPool;

	public WarningSoundPlayer(Context context) {
		this.context = context;
		soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
		soundPool.load(context, R.raw.warring01, 1);
	}

	public void playWarning() {
		// Sound id 1 is the first sound loaded into this pool; it plays at full volume on both
		// channels, without looping, at normal rate.
		soundPool.play(1, 1, 1, 0, 0, 1);
	}
}
