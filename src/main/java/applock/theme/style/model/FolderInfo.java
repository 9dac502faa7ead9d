/*
 * Immutable entry from HideFileService.getFolders: an entry's name, its path and how many entries
 * it holds, which is 0 for a plain file.
 */
package applock.theme.style.model;

public class FolderInfo {
    private String name;
    private String path;
    private int count;

    public FolderInfo(String name, String path, int count) {
        this.name = name;
        this.path = path;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public int getCount() {
        return count;
    }
}
