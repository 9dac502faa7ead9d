/*
 * Lists intruder records from a caller-supplied list, keeping an ImageItemViewHolder in each row's
 * tag. For each record the package name becomes an app label, the date is formatted as
 * day/month/year with 24-hour time, and the photo is decoded from its file path on every bind. A
 * photo that decodes gets an ImagePreviewListener built with this adapter, the bitmap and the
 * parent list view.
 */
package applock.theme.style.ui.applist;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import applock.theme.style.data.LookMyPrivate;
import applock.theme.vault.R;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * The intruder records: the app that was tried, the date and the photo, which opens full size.
 */
public class PrivateListAdapter extends BaseAdapter {
    /**
     * Public and held by reference; callers that change it must call notifyDataSetChanged
     * afterwards.
     */
    public List<LookMyPrivate> items;
    Context context;
    private LayoutInflater inflater;
    /**
     * HH is 24-hour time, so 2 pm prints as 14.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

    public PrivateListAdapter(List<LookMyPrivate> items, Context context) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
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
        ImageItemViewHolder vh;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_lookmyprivate, parent, false);
            vh = new ImageItemViewHolder(this);
            vh.imageView = (ImageView) convertView.findViewById(R.id.iv_private_pic);
            vh.titleView = (TextView) convertView.findViewById(R.id.tv_private_app);
            vh.detailView = (TextView) convertView.findViewById(R.id.tv_private_date);
            vh.container = (RelativeLayout) convertView.findViewById(R.id.layout_private_item);
            convertView.setTag(vh);
        } else {
            vh = (ImageItemViewHolder) convertView.getTag();
        }
        LookMyPrivate record = items.get(position);
        vh.titleView.setText(appLabel(record.getResolver()));
        vh.detailView.setText(dateFormat.format(record.getLookDate()));
        // Decoded at full size on every bind, including recycled rows; decodeFile returns null
        // when the file is missing or not an image.
        Bitmap bitmap = BitmapFactory.decodeFile(record.getPicPath());
        vh.imageView.setImageBitmap(bitmap);
        // With no bitmap the click listener is cleared, so a recycled row never keeps the previous
        // record's preview.
        vh.imageView.setOnClickListener(bitmap == null ? null : new ImagePreviewListener(this, bitmap, parent));
        return convertView;
    }

    /**
     * Falls back to the raw package name when the app is no longer installed, so records of
     * removed apps still get a title.
     */
    private CharSequence appLabel(String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0));
        } catch (PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }
}
