/*
 * Caches one picker row's views, filled once in HideListBaseAdapter.getView; each subclass's
 * bindView sets item to the entity shown.
 */
package applock.theme.style.files.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import android.widget.CheckBox;

class ListViewHolder {
    final HideListBaseAdapter adapter;
    ImageView preview;
    TextView nameText;
    TextView detailText;
    CheckBox checkBox;
    Object item;
    View rootView;

    ListViewHolder(HideListBaseAdapter adapter) {
        this.adapter = adapter;
    }
}
