/*
 * A FileEntity for audio whose constructor takes duration before size and hands both to the parent
 * in its size-then-duration order.
 */
package applock.theme.style.model;

public class AudioItem extends FileEntity {

    public AudioItem(int id, String title, String album, String artist, String path, String displayName, String mimeType, long duration, long size) {
        super(id, title, album, artist, path, displayName, mimeType, size, duration);
    }
}
