/*
 * Adds a checked flag to HideFile. fromHideFile copies id, group id, name, old path, new path and
 * move date into a new object that starts unchecked, and fromHideFiles converts each element in
 * order.
 */
package applock.theme.style.files.entity;

import applock.theme.style.data.HideFile;
import applock.theme.style.files.adapter.Selectable;

import java.util.ArrayList;
import java.util.List;

public class CheckableHideFile extends HideFile implements Selectable
{
	private boolean checked;
	
	public static CheckableHideFile fromHideFile(HideFile hideFile)
	{
		return new CheckableHideFile(hideFile.getId(), hideFile.getBeyondGroupId(), hideFile.getName(), hideFile.getOldPathUrl(), hideFile.getNewPathUrl(), hideFile.getMoveDate());
	}
	
	public static List<CheckableHideFile> fromHideFiles(List<?> hideFiles)
	{
		List<CheckableHideFile> items = new ArrayList<CheckableHideFile>();
		if(hideFiles != null)
		{
			for(Object item : hideFiles)
			{
				// The cast means every element must be a HideFile; a null list returns an empty
				// list.
				items.add(CheckableHideFile.fromHideFile((HideFile) item));
			}
		}
		
		return items;
	}
	
	public CheckableHideFile(Long id, Integer beyondGroupId, String name, String oldPath, String newPath, Long moveDate)
	{
		super(id, beyondGroupId, name, oldPath, newPath, moveDate);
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
