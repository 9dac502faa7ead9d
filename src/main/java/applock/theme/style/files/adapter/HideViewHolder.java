/*
 * Caches one row's views, filled once by HideBaseAdapter.getView and kept in the row's tag for
 * bindView to reuse.
 */
package applock.theme.style.files.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import android.widget.CheckBox;

class HideViewHolder {
    final HideBaseAdapter adapter;
    ImageView thumbnail;
    TextView nameText;
    TextView detailText;
    CheckBox checkBox;
    View rootView;

    HideViewHolder(HideBaseAdapter adapter) {
        this.adapter = adapter;
    }
}
