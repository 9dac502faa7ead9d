/*
 * Runs deleteAudio for each record of the given list on a new thread; the list must not change
 * while the thread iterates it.
 */
package applock.theme.style.service;

import applock.theme.style.data.HideAudio;

import java.util.Iterator;
import java.util.List;

/**
 * Calls deleteAudio on each item off the calling thread, as HideVideoRestoreThread does for videos.
 */
class AudioRestoreTask extends Thread {
    final AudioHideManager manager;
    private final List<HideAudio> audios;

    AudioRestoreTask(AudioHideManager manager, List<HideAudio> list) {
        this.manager = manager;
        this.audios = list;
    }

    @Override
    public void run() {
        for (Iterator<HideAudio> it = audios.iterator(); it.hasNext();) {
            manager.deleteAudio(it.next());
        }
    }
}
