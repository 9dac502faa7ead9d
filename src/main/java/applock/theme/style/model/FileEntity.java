/*
 * Immutable holder for one media file's fields, set once by the constructor and read back through
 * getters; AudioItem is the one subclass shown.
 */
package applock.theme.style.model;

public class FileEntity {
    private int id;
    private String title;
    private String album;
    private String artist;
    private String path;
    private String displayName;
    private String mimeType;
    private long size;
    private long duration;

    /**
     * Argument order matters: size comes before duration here, the reverse of AudioItem's
     * constructor, so positional calls must match this order.
     */
    public FileEntity(int id, String title, String album, String artist, String path, String displayName, String mimeType, long size, long duration) {
        this.id = id;
        this.title = title;
        this.album = album;
        this.artist = artist;
        this.path = path;
        this.displayName = displayName;
        this.mimeType = mimeType;
        this.size = size;
        this.duration = duration;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAlbum() {
        return album;
    }

    public String getArtist() {
        return artist;
    }

    public String getPath() {
        return path;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getMimeType() {
        return mimeType;
    }

    public long getSize() {
        return size;
    }

    public long getDuration() {
        return duration;
    }
}
