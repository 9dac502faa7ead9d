/*
 * Attaches a checked flag to GroupVideo. The converters copy id, parent id, name and creation date
 * into new instances that start unchecked, preserving the order of the source list.
 */
package applock.theme.style.files.entity;

import applock.theme.style.data.GroupVideo;
import applock.theme.style.files.adapter.Selectable;

import java.util.ArrayList;
import java.util.List;

public class CheckableVideoGroup extends GroupVideo implements Selectable
{
	private boolean checked;
	
	public static CheckableVideoGroup fromGroupVideo(GroupVideo groupVideo)
	{
		return new CheckableVideoGroup(groupVideo.getId(), groupVideo.getParentId(), groupVideo.getName(), groupVideo.getCreateDate());
	}
	
	public static List<CheckableVideoGroup> fromGroupVideos(List<?> groupVideos)
	{
		List<CheckableVideoGroup> items = new ArrayList<CheckableVideoGroup>();
		if(groupVideos != null)
		{
			for(Object item : groupVideos)
			{
				// Elements arrive untyped and are cast to GroupVideo, so any other type throws
				// ClassCastException; a null list gives an empty result.
				items.add(CheckableVideoGroup.fromGroupVideo((GroupVideo) item));
			}
		}
		
		return items;
	}
	
	public CheckableVideoGroup(Long id, Integer parentId, String name, Long createDate)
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
