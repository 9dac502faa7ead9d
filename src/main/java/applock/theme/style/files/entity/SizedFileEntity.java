/*
 * Wraps a FileEntity as a selectable list item. The static converters copy every field of a
 * FileEntity into a new SizedFileEntity. That copy adds a checked flag for the Selectable contract
 * and a size label in megabytes.
 */
package applock.theme.style.files.entity;

import java.util.ArrayList;
import java.util.List;

import applock.theme.style.files.adapter.Selectable;
import applock.theme.style.model.FileEntity;
import applock.theme.style.util.SizeFormatter;

public class SizedFileEntity extends FileEntity implements Selectable {

	/**
	 * Checked state, read and written only through the Selectable methods; false on a new
	 * instance.
	 */
	private boolean selected;

	public SizedFileEntity(int pId, String pTitle, String pAlbum, String pArtist, String pData, String pDisplayName, String pMimeType, long pSize, long pDuration) {
		super(pId, pTitle, pAlbum, pArtist, pData, pDisplayName, pMimeType, pSize, pDuration);
	}

	public static SizedFileEntity fromFileEntity(FileEntity pFileEntity) {
		// The source's path goes into the constructor's data argument.
		return new SizedFileEntity(pFileEntity.getId(), pFileEntity.getTitle(), pFileEntity.getAlbum(), pFileEntity.getArtist(), pFileEntity.getPath(), pFileEntity.getDisplayName(), pFileEntity.getMimeType(), pFileEntity.getSize(), pFileEntity.getDuration());
	}

	/**
	 * A null input gives an empty list, never null; otherwise one converted entry per input, in
	 * the same order.
	 */
	public static List<SizedFileEntity> fromFileEntities(List<FileEntity> pFileEntities) {
		List<SizedFileEntity> pResults = new ArrayList<SizedFileEntity>();
		if (pFileEntities != null) {
			for (FileEntity pFileEntity : pFileEntities) {
				pResults.add(fromFileEntity(pFileEntity));
			}
			return pResults;
		} else {
			return pResults;
		}
	}


	@Override
	public void setChecked(boolean pCheck) {
		this.selected = pCheck;
	}

	@Override
	public boolean isChecked() {
		return this.selected;
	}

	/**
	 * Size in megabytes, formatted with an "MB" suffix.
	 */
	public String getSizeText() {
		// Divides the byte count by 1024 twice in float, so 5,242,880 bytes becomes 5.0 before
		// formatting.
		float sizeInMb = getSize() / 1024.0F / 1024.0F;
		return SizeFormatter.format(sizeInMb) + "MB";
	}

}
