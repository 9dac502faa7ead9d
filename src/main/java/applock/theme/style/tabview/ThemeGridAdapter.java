/*
 * Adapts an array of drawable resource ids to a grid: the count is the array length, each item is
 * its boxed id, each item id is its position, and each cell is one image view.
 */
package applock.theme.style.tabview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import applock.theme.vault.R;

/**
 * The theme preview images of one tab's grid.
 */
class ThemeGridAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private int[] images;

    ThemeGridAdapter(Context context, int[] images) {
        this.inflater = LayoutInflater.from(context);
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Object getItem(int position) {
        return images[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is and only its image is swapped; a new cell is inflated
        // only when the grid has none to give.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_theme, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.iv_theme)).setImageResource(images[position]);
        return convertView;
    }
}
