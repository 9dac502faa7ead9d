/*
 * Gives GroupImage a checked flag for selection lists. fromGroupImage copies id, parent id, name
 * and creation date into a new unchecked instance, and fromGroupImages converts a typed list in
 * order.
 */
package applock.theme.style.files.entity;

import applock.theme.style.data.GroupImage;
import applock.theme.style.files.adapter.Selectable;

import java.util.ArrayList;
import java.util.List;

public class CheckableImageGroup extends GroupImage implements Selectable
{
	private boolean checked;
	
	public static CheckableImageGroup fromGroupImage(GroupImage groupImage)
	{
		return new CheckableImageGroup(groupImage.getId(), groupImage.getParentId(), groupImage.getName(), groupImage.getCreateDate());
	}
	
	public static List<CheckableImageGroup> fromGroupImages(List<GroupImage> groupImage)
	{
		List<CheckableImageGroup> items = new ArrayList<CheckableImageGroup>();
		// A null list produces an empty list, so callers never receive null from this converter.
		if(groupImage != null)
		{
			for(GroupImage item : groupImage)
			{
				items.add(CheckableImageGroup.fromGroupImage(item));
			}
		}
		
		return items;
	}
	
	public CheckableImageGroup(Long id, Integer parentId, String name, Long createDate)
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
