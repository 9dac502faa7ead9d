/*
 * Caches one grid cell's views for HidePicAdapter; data holds the bound item.
 */
package applock.theme.style.files.adapter;

import android.view.View;
import android.widget.ImageView;

class PicHolder {
	final HidePicAdapter owner;
	ImageView preview;
	Object data;
	View pictureContainer;
	View selectView;

	PicHolder(final HidePicAdapter owner) {
		this.owner = owner;
	}
}
