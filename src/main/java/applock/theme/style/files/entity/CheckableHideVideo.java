/*
 * Extends HideVideo with a selection flag and a whole-megabyte label. fromHideVideo copies all
 * twelve stored fields into a new unchecked instance. fromHideVideos maps a typed list element by
 * element and returns an empty list for null.
 */
package applock.theme.style.files.entity;

import applock.theme.style.data.HideVideo;
import applock.theme.style.files.adapter.Selectable;

import java.util.ArrayList;
import java.util.List;

public class CheckableHideVideo extends HideVideo implements Selectable
{
	private boolean checked;
	
	public static CheckableHideVideo fromHideVideo(HideVideo hideVideo)
	{
		return new CheckableHideVideo(hideVideo.getId(), 
									  hideVideo.getBeyondGroupId(), 
									  hideVideo.getTitle(),
									  hideVideo.getAlbum(),
									  hideVideo.getArtist(),
									  hideVideo.getOldPathUrl(), 
									  hideVideo.getDisplayName(), 
									  hideVideo.getMimeType(), 
									  hideVideo.getDuration(), 
									  hideVideo.getNewPathUrl(), 
									  hideVideo.getSize(), 
									  hideVideo.getMoveDate());
	}
	
	public static List<CheckableHideVideo> fromHideVideos(List<HideVideo> hideVideos)
	{
		List<CheckableHideVideo> items = new ArrayList<CheckableHideVideo>();
		if(hideVideos != null)
		{
			// The list is typed, so no cast is needed here, unlike the audio and group converters
			// that take untyped lists.
			for(HideVideo item : hideVideos)
			{
				items.add(CheckableHideVideo.fromHideVideo(item));
			}
		}
		
		return items;
	}
	
	
	public CheckableHideVideo(Long id, Integer beyondGroupId, String title,
			String album, String artist, String oldPathUrl, String displayName,
			String mimeType, Long duration, String newPathUrl, Long size,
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
		// Long integer division truncates, so 1572864 bytes shows "1MB" and anything under 1048576
		// bytes shows "0MB"; a null size throws when unboxed.
		return (this.getSize() / 1024 / 1024) + "MB";
	}
}
