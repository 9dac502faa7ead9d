/*
 * Caches the image, title, detail and container views of one PrivateListAdapter row so the adapter
 * can rebind a recycled row directly.
 */
package applock.theme.style.ui.applist;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ImageItemViewHolder {
    final PrivateListAdapter owner;

    ImageView imageView;
	TextView titleView;
	TextView detailView;
	RelativeLayout container;

    ImageItemViewHolder(PrivateListAdapter owner) {
        this.owner = owner;
    }
}
