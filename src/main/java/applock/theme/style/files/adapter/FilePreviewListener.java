/*
 * Adds folder navigation to the select-all callback that FilePreviewAdapter reports to.
 */
package applock.theme.style.files.adapter;

import applock.theme.style.model.FolderInfo;

/**
 * The folder browser's screen: a tapped folder is opened through onItemSelected (null = the root).
 */
public interface FilePreviewListener extends SelectAllListener {
    void onItemSelected(FolderInfo item);
}
