/*
 * Immutable record of one image row read in HideImageService.getLocalImages. The id is the
 * MediaStore _ID later used to delete that row, name holds the TITLE column and path the DATA
 * column.
 */
package applock.theme.style.model;

public class FileInfo {
    private int id;
    private String name;
    private String path;
    private String displayName;
    private String mimeType;
    private long size;

    public FileInfo(int id, String name, String path, String displayName, String mimeType, long size) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.displayName = displayName;
        this.mimeType = mimeType;
        this.size = size;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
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
}
