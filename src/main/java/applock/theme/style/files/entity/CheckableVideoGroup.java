package applock.theme.style.files.entity;

import applock.theme.style.data.GroupVideo;
import applock.theme.style.files.adapter.Selectable;

import java.util.ArrayList;
import java.util.List;

/**
 * Video group with a selection flag; copies made here start unchecked.
 */
public class CheckableVideoGroup extends GroupVideo implements Selectable
{
	private boolean checked;
	
	public static CheckableVideoGroup fromGroupVideo(GroupVideo videoAudio)
	{
		return new CheckableVideoGroup(videoAudio.getId(), videoAudio.getParentId(), videoAudio.getName(), videoAudio.getCreateDate());
	}
	
	public static List<CheckableVideoGroup> fromGroupVideos(List<?> videoAudios)
	{
		List<CheckableVideoGroup> items = new ArrayList<CheckableVideoGroup>();
		// A null list gives an empty list; every element must be a GroupVideo or the cast throws.
		if(videoAudios != null)
		{
			for(Object item : videoAudios)
			{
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
