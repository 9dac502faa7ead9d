package applock.theme.style.service;

import applock.theme.style.data.HideVideo;

import java.util.Iterator;
import java.util.List;

/**
 * Calls deleteVideo on each item off the calling thread. Items are cast, so the list must hold
 * only HideVideo.
 */
class HideVideoRestoreThread extends Thread {
    final HideVideoManager manager;
    private final List videos;

    HideVideoRestoreThread(HideVideoManager manager, List list) {
        this.manager = manager;
        this.videos = list;
    }

    @Override
    public void run() {
        for (Iterator it = this.videos.iterator(); it.hasNext();) {
            HideVideo info = (HideVideo) it.next();
            manager.deleteVideo(info);
        }
    }
}
