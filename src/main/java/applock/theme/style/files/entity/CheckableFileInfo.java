/*
 * Pairs a FileInfo with a selection flag. fromFileInfo copies id, name, path, display name, MIME
 * type and size into a fresh, unchecked instance, and fromFileInfos converts each element in order
 * into a new list.
 */
package applock.theme.style.files.entity;

import applock.theme.style.model.FileInfo;
import applock.theme.style.files.adapter.Selectable;

import java.util.ArrayList;
import java.util.List;

public class CheckableFileInfo extends FileInfo implements Selectable
{
	private boolean checked;
	
	public CheckableFileInfo(int id, String name, String path, String displayName,
			String mimeType, long size)
	{
		super(id, name, path, displayName, mimeType, size);
	}
	
	public static CheckableFileInfo fromFileInfo(FileInfo info)
	{
		return new CheckableFileInfo(info.getId(), info.getName(), info.getPath(), info.getDisplayName(), info.getMimeType(), info.getSize());
	}
	
	public static List<CheckableFileInfo> fromFileInfos(List<FileInfo> infos)
	{
		List<CheckableFileInfo> newInfos = new ArrayList<CheckableFileInfo>();
		// A null input yields an empty list rather than null, so callers can iterate the result
		// directly.
		if(infos != null)
		{
			for(FileInfo info : infos)
			{
				newInfos.add(CheckableFileInfo.fromFileInfo(info));
			}
		}
		
		return newInfos;
	}

	@Override
	public void setChecked(boolean checked)
	{
		this.checked = checked;
	}

	@Override
	public boolean isChecked()
	{
		return this.checked;
	}
}
