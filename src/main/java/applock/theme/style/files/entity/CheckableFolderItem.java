/*
 * Wraps a FolderInfo with a checked flag and an ordering. fromFolderInfos drops folders whose
 * names start with a dot and converts the rest in order. compareTo sorts by item count ascending,
 * breaking ties by case-insensitive name.
 */
package applock.theme.style.files.entity;

import applock.theme.style.model.FolderInfo;
import applock.theme.style.files.adapter.Selectable;

import java.util.ArrayList;
import java.util.List;

public class CheckableFolderItem extends FolderInfo implements Selectable, Comparable
{
	private boolean checked;
	
	public static CheckableFolderItem fromFolderInfo(FolderInfo folderInfo)
	{
		return new CheckableFolderItem(folderInfo.getName(), folderInfo.getPath(), folderInfo.getCount());
	}
	
	public static List<CheckableFolderItem> fromFolderInfos(List<FolderInfo> folderInfos)
	{
		List<CheckableFolderItem> newfolderInfos = new ArrayList<CheckableFolderItem>();
		if(folderInfos != null)
		{
			for(FolderInfo folderInfo : folderInfos)
			{
				// skip hidden folders
				if (folderInfo.getName().charAt(0) != '.')
				{
					newfolderInfos.add(CheckableFolderItem.fromFolderInfo(folderInfo));
				}
			}
		}
		
		return newfolderInfos;
	}
	
	public int compareItems(CheckableFolderItem otherItem)
	{
		if (this.getCount() == otherItem.getCount())
		{
			return this.getName().compareToIgnoreCase(otherItem.getName());
		}
		else
		{
			// Counts 3 and 5 give -1, while two folders with 4 items fall back to their names, so
			// "alpha" sorts before "Beta".
			return this.getCount() > otherItem.getCount() ? 1 : -1;
		}
	}
	
	public CheckableFolderItem(String name, String path, int count)
	{
		super(name, path, count);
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
	public int compareTo(Object other)
	{
		return compareItems((CheckableFolderItem)other);
	}
}
