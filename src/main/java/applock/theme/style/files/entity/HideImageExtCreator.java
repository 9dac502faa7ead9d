/*
 * Rebuilds HideImageExt objects for the platform. createFromParcel delegates to the
 * package-private Parcel constructor, and newArray returns an array of the requested size with
 * every slot null.
 */
package applock.theme.style.files.entity;

import android.os.Parcel;
import android.os.Parcelable;

class HideImageExtCreator implements Parcelable.Creator<HideImageExt>
{
	public HideImageExt fromParcel(Parcel in)
	{
		return new HideImageExt(in);
	}

	public HideImageExt[] newHideImageExtArray(int size)
	{
		return new HideImageExt[size];
	}

	@Override
	public HideImageExt createFromParcel(Parcel in)
	{
		return fromParcel(in);
	}

	@Override
	public HideImageExt[] newArray(int size)
	{
		return newHideImageExtArray(size);
	}
}
