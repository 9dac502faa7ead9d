/*
 * Caches one grid cell's views and bound item for a HideGridAdapter.
 */
package applock.theme.style.files.adapter;

import android.view.View;
import android.widget.ImageView;

class PicViewHolder {
    final HideGridAdapter owner;
    ImageView preview;
    Object data;
    View pictureContainer;
    View selectView;
    PicViewHolder(final HideGridAdapter owner) {
        this.owner = owner;
    }
}
