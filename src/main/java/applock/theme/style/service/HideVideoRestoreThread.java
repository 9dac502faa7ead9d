package applock.theme.style.service;

import applock.theme.style.data.HideVideo;

import java.util.Iterator;
import java.util.List;

/**
 * Calls deleteVideo on each item off the calling thread, as AudioRestoreTask does for audios.
 */
class HideVideoRestoreThread extends Thread {
    final HideVideoManager manager;
    private final List<HideVideo> videos;

    HideVideoRestoreThread(HideVideoManager manager, List<HideVideo> list) {
        this.manager = manager;
        this.videos = list;
    }

    @Override
    public void run() {
        for (Iterator<HideVideo> it = this.videos.iterator(); it.hasNext();) {
            HideVideo info = it.next();
            manager.deleteVideo(info);
        }
    }
}
