/*
 * Gives an AudioItem a checked flag and a megabyte label. The converters copy id, title, album,
 * artist, path, display name, MIME type, duration and size into new unchecked objects, one per
 * input element in order, with a null list giving an empty one.
 */
package applock.theme.style.files.entity;

import applock.theme.style.model.AudioItem;
import applock.theme.style.util.SizeFormatter;
import applock.theme.style.files.adapter.Selectable;

import java.util.ArrayList;
import java.util.List;

public class CheckableFileItem extends AudioItem implements Selectable
{
	private boolean checked;
	
	public static CheckableFileItem fromFileRecord(AudioItem record)
	{
		return new CheckableFileItem(record.getId(), record.getTitle(), record.getAlbum(), record.getArtist(), record.getPath(), record.getDisplayName(), record.getMimeType(), record.getDuration(), record.getSize());
	}
	
	public static List<CheckableFileItem> fromFileRecords(List<AudioItem> records)
	{
		List<CheckableFileItem> newRecords = new ArrayList<CheckableFileItem>();
		if(records != null)
		{
			for(AudioItem record : records)
			{
				newRecords.add(CheckableFileItem.fromFileRecord(record));
			}
		}
		
		return newRecords;
	}
	
	public CheckableFileItem(int id, String title, String album, String artist, String path, String displayName,
							 String mimeType, long duration, long size)
	{
		super(id, title, album, artist, path, displayName, mimeType, duration, size);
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
		// Bytes are divided by 1024 twice in double arithmetic, so 1572864 bytes becomes 1.5,
		// which SizeFormatter formats before the MB suffix is added.
		float sizeMB = (float) (this.getSize() / 1024.0 / 1024.0);
		return SizeFormatter.format(sizeMB) + "MB";
	}
}
