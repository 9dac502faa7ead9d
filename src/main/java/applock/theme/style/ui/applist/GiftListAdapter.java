/*
 * Binds a list of string maps to gift rows. Each row reads three text fields and an image URL from
 * its map under static keys defined on GiftActivity. The image is handed to the Universal Image
 * Loader singleton to load into the row's icon view.
 */
package applock.theme.style.ui.applist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import applock.theme.style.GiftActivity;
import applock.theme.vault.R;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The gift list rows: name, description, downloads and the image at the entry's URL, read under
 * GiftActivity's keys.
 */
public class GiftListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Held by reference, so the caller's later edits show once notifyDataSetChanged is called.
     */
    private ArrayList<HashMap<String, String>> items;

    public GiftListAdapter(GiftActivity activity, ArrayList<HashMap<String, String>> items) {
        this.inflater = LayoutInflater.from(activity);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are fully rebound below; with no view holder, findViewById runs on every
        // bind.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_gift, parent, false);
        }
        HashMap<String, String> item = items.get(position);
        ((TextView) convertView.findViewById(R.id.tv_gift_name)).setText(item.get(GiftActivity.rankKey));
        ((TextView) convertView.findViewById(R.id.tv_gift_desc)).setText(item.get(GiftActivity.countryKey));
        ((TextView) convertView.findViewById(R.id.tv_gift_downloads)).setText(item.get(GiftActivity.populationKey));
        // ImageLoader.getInstance() must have been configured before the first row is shown, or
        // displayImage fails.
        ImageLoader.getInstance().displayImage(item.get(GiftActivity.flagKey), (ImageView) convertView.findViewById(R.id.iv_gift_icon));
        return convertView;
    }
}
