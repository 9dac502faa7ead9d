/*
 * Extends HideImage with a checked flag and Parcelable support so items can be passed between
 * Android components. writeToParcel writes id, group id, title, display name, MIME type, old and
 * new paths, size, move date and the flag. The Parcel constructor reads them back in that exact
 * order, and the CREATOR field lets the platform call that constructor.
 */
package applock.theme.style.files.entity;

import android.os.Parcel;
import android.os.Parcelable;

import applock.theme.style.data.HideImage;
import applock.theme.style.files.adapter.Selectable;

import java.util.ArrayList;
import java.util.List;

public class HideImageExt extends HideImage implements Parcelable, Selectable
{
	private boolean checked;
	
	public static final Parcelable.Creator<HideImageExt> CREATOR = new HideImageExtCreator();
	
	/**
	 * Relies on HideImage having a no-argument constructor, then fills every field through
	 * setters.
	 */
	HideImageExt(Parcel in)
	{
		this.setId(in.readLong());
		this.setBeyondGroupId(in.readInt());
		this.setTitle(in.readString());
		this.setDisplayName(in.readString());
		this.setMimeType(in.readString());
		this.setOldPathUrl(in.readString());
		this.setNewPathUrl(in.readString());
		this.setSize(in.readLong());
		this.setMoveDate(in.readLong());
		// Any non-zero int restores the flag as checked, matching the 1 or 0 written out.
		this.setChecked(in.readInt() != 0);
	}
	
	public static HideImageExt fromHideImage(HideImage hideImage)
	{
		return new HideImageExt(hideImage.getId(), hideImage.getBeyondGroupId(), hideImage.getTitle(), hideImage.getDisplayName(), hideImage.getMimeType(), hideImage.getOldPathUrl(), hideImage.getNewPathUrl(), hideImage.getSize(), hideImage.getMoveDate());
	}
	
	public static List<HideImageExt> fromHideImages(List<HideImage> list)
	{
		List<HideImageExt> items = new ArrayList<HideImageExt>();
		if(list != null)
		{
			for(HideImage item : list)
			{
				items.add(HideImageExt.fromHideImage(item));
			}
		}
		
		return items;
	}

	public HideImageExt(Long id, Integer beyondGroupId, String title,
			String displayName, String mimeType, String oldPath, String newPath,
			Long size, Long moveDate)
	{
		super(id, beyondGroupId, title, displayName, mimeType, oldPath, newPath, size, moveDate);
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

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Each boxed getter is unboxed here, so a null id, group id, size or move date throws
		// NullPointerException.
		dest.writeLong(this.getId());
		dest.writeInt(this.getBeyondGroupId());
		dest.writeString(this.getTitle());
		dest.writeString(this.getDisplayName());
		dest.writeString(this.getMimeType());
		dest.writeString(this.getOldPathUrl());
		dest.writeString(this.getNewPathUrl());
		dest.writeLong(this.getSize());
		dest.writeLong(this.getMoveDate());
		dest.writeInt(this.isChecked() ? 1 : 0);
	}
}
