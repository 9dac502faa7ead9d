/*
 * On a long press of an image in a HideGridAdapter, vibrates and passes the image to the
 * callback's onSelectItem; returning false leaves the press unconsumed.
 */
package applock.theme.style.files.adapter;

import android.view.View;

import applock.theme.style.files.entity.HideImageExt;

class ImageLongClickListener implements View.OnLongClickListener {

    final HideGridAdapter owner;
    private final HideImageExt image;

    ImageLongClickListener(final HideGridAdapter owner, HideImageExt image) {
        this.owner = owner;
        this.image = image;
    }

    @Override
    public boolean onLongClick(View view) {

        owner.vibrate(owner.context);
        owner.callback.onSelectItem(image);

        return false;
    }
}
