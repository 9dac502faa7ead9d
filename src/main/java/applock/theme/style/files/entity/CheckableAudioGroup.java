/*
 * Extends GroupAudio with a checked flag for selection lists. The converters copy id, parent id,
 * name and creation date into new instances whose flag starts false, keeping list order.
 */
package applock.theme.style.files.entity;

import applock.theme.style.data.GroupAudio;
import applock.theme.style.files.adapter.Selectable;

import java.util.ArrayList;
import java.util.List;

public class CheckableAudioGroup extends GroupAudio implements Selectable
{
	private boolean checked;
	
	public static CheckableAudioGroup fromGroupAudio(GroupAudio groupAudio)
	{
		return new CheckableAudioGroup(groupAudio.getId(), groupAudio.getParentId(), groupAudio.getName(), groupAudio.getCreateDate());
	}
	
	public static List<CheckableAudioGroup> fromGroupAudios(List<?> groupAudio)
	{
		List<CheckableAudioGroup> items = new ArrayList<CheckableAudioGroup>();
		if(groupAudio != null)
		{
			for(Object item : groupAudio)
			{
				// Each element is cast to GroupAudio, so a foreign element throws
				// ClassCastException; a null list gives an empty result.
				items.add(CheckableAudioGroup.fromGroupAudio((GroupAudio) item));
			}
		}
		
		return items;
	}
	
	public CheckableAudioGroup(Long id, Integer parentId, String name, Long createDate)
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
