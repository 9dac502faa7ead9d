/*
 * Extends HideAudio with a selection flag and a megabyte label. fromHideAudio copies all twelve
 * stored fields into a new unchecked instance, including both old and new paths, the duration
 * string and the move date. fromHideAudios does this for each element in order and treats a null
 * list as empty.
 */
package applock.theme.style.files.entity;

import applock.theme.style.util.SizeFormatter;
import applock.theme.style.data.HideAudio;
import applock.theme.style.files.adapter.Selectable;

import java.util.ArrayList;
import java.util.List;

public class CheckableHideAudio extends HideAudio implements Selectable
{
	private boolean checked;
	
	public static CheckableHideAudio fromHideAudio(HideAudio hideAudio)
	{
		return new CheckableHideAudio(hideAudio.getId(), 
									  hideAudio.getBeyondGroupId(), 
									  hideAudio.getTitle(), 
									  hideAudio.getAlbum(),
									  hideAudio.getArtist(),
									  hideAudio.getOldPathUrl(), 
									  hideAudio.getDisplayName(), 
									  hideAudio.getMimeType(), 
									  hideAudio.getDuration(), 
									  hideAudio.getNewPathUrl(), 
									  hideAudio.getSize(), 
									  hideAudio.getMoveDate());
	}
	
	public static List<CheckableHideAudio> fromHideAudios(List<?> hideAudios)
	{
		List<CheckableHideAudio> items = new ArrayList<CheckableHideAudio>();
		if(hideAudios != null)
		{
			for(Object item : hideAudios)
			{
				// Elements are cast to HideAudio, so anything else in the list throws
				// ClassCastException.
				items.add(CheckableHideAudio.fromHideAudio((HideAudio) item));
			}
		}
		
		return items;
	}
	
	public CheckableHideAudio(Long id, Integer beyondGroupId, String title,
			String album, String artist, String oldPathUrl, String displayName,
			String mimeType, String duration, String newPathUrl, Long size,
			Long moveDate)
	{
		super(id, beyondGroupId, title, album, artist, oldPathUrl, displayName, mimeType, duration, newPathUrl, size,
				moveDate);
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
	
	public String getSizeText()
	{
		// The size is unboxed, so a null size throws; 3145728 bytes divides to 3.0 before
		// SizeFormatter formats it and MB is appended.
		float sizeMB = (float) (getSize() / 1024.0 / 1024.0);
		return SizeFormatter.format(sizeMB) + "MB";
	}
}
