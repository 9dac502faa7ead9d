/*
 * Adds a checked flag to GroupFile for selection lists. fromGroupFile copies id, parent id, name
 * and creation date into a new object that starts unchecked; fromGroupFiles does this per element
 * in order.
 */
package applock.theme.style.files.entity;

import applock.theme.style.data.GroupFile;
import applock.theme.style.files.adapter.Selectable;

import java.util.ArrayList;
import java.util.List;

public class CheckableFileGroup extends GroupFile implements Selectable
{
	private boolean checked;
	
	public static CheckableFileGroup fromGroupFile(GroupFile groupFile)
	{
		return new CheckableFileGroup(groupFile.getId(), groupFile.getParentId(), groupFile.getName(), groupFile.getCreateDate());
	}
	
	public static List<CheckableFileGroup> fromGroupFiles(List<?> groupFile)
	{
		List<CheckableFileGroup> items = new ArrayList<CheckableFileGroup>();
		if(groupFile != null)
		{
			for(Object item : groupFile)
			{
				// Every element must be a GroupFile or the cast throws; a null input list returns
				// an empty list.
				items.add(CheckableFileGroup.fromGroupFile((GroupFile) item));
			}
		}
		
		return items;
	}
	
	public CheckableFileGroup(Long id, Integer parentId, String name, Long createDate)
	{
		super(id, parentId, name, createDate);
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
