/*
 * Scans hidden audio or video records and returns those whose file at the new, hidden path no
 * longer exists; the input list is left unchanged.
 */
package applock.theme.style.files.util;

import applock.theme.style.data.HideAudio;
import applock.theme.style.data.HideVideo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks the hidden records whose hidden file is gone, so their records can be dropped.
 */
public class AudioListFilter {

    /**
     * Returns a new list in input order, empty when every file exists or the input is empty.
     */
    public static List<HideAudio> findStale(List<HideAudio> list) {
        List<HideAudio> stale = new ArrayList<HideAudio>();
        for (HideAudio audio : list) {
            if (!new File(audio.getNewPathUrl()).exists()) {
                stale.add(audio);
            }
        }
        return stale;
    }

    /**
     * Same existence test as findStale, applied to video records.
     */
    public static List<HideVideo> filterVideos(List<HideVideo> list) {
        List<HideVideo> stale = new ArrayList<HideVideo>();
        for (HideVideo video : list) {
            if (!new File(video.getNewPathUrl()).exists()) {
                stale.add(video);
            }
        }
        return stale;
    }
}
