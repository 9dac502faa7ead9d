/*
 * Drives the safe box list from three parallel static arrays of screens, name strings and icons,
 * where index i of each describes the same row. getView binds row i's icon and name and stores the
 * target Activity class in the row's tag. The adapter is also every row's click listener, so
 * onClick reads the class back from the tag and starts it with an explicit Intent.
 */
package applock.theme.style.ui.applist;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import applock.theme.style.files.activity.AudioHideActivity;
import applock.theme.style.files.activity.FileHideActivity;
import applock.theme.style.files.activity.PicHideActivity;
import applock.theme.style.files.activity.VideoHideActivity;
import applock.theme.style.ui.activity.GuideActivity;
import applock.theme.vault.R;

/**
 * The safe box tab: one row per vault and one for the lock modes; a row tap opens its screen.
 */
public class SafeBoxAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * The row count comes from this array, so NAMES and ICONS must match its length and order; a
     * new row needs an entry in all three.
     */
    private static final Class<?>[] SCREENS = {PicHideActivity.class, VideoHideActivity.class,
            AudioHideActivity.class, FileHideActivity.class, GuideActivity.class};
    private static final int[] NAMES = {R.string.box_pic, R.string.box_video, R.string.box_audio,
            R.string.box_file, R.string.box_modes};
    private static final int[] ICONS = {R.drawable.default_picture, R.drawable.avi_1, R.drawable.audio_1,
            R.drawable.file_1, R.drawable.time_pic_cn};

    private Activity activity;
    private LayoutInflater inflater;

    public SafeBoxAdapter(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return SCREENS.length;
    }

    @Override
    public Object getItem(int position) {
        return SCREENS[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_safebox, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.iv_box_icon)).setImageResource(ICONS[position]);
        ((TextView) convertView.findViewById(R.id.tv_box_name)).setText(NAMES[position]);
        // The tag is rewritten on every bind, so a recycled row opens the screen of the row it now
        // shows.
        convertView.setTag(SCREENS[position]);
        // One listener serves all rows; which screen opens depends only on the tag.
        convertView.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // The tag is always a Class set in getView, so the cast holds for every row this adapter
        // bound.
        activity.startActivity(new Intent(activity, (Class<?>) v.getTag()));
    }
}
