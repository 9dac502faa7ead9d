/*
 * Base for list adapters that show a folder section followed by a file section, sharing one row
 * layout and view holder. Subclasses fill folderList and fileList in setData and draw rows in
 * bindView, while getCount, getItem and getView here turn a list position into a folder or a file.
 * Checked state lives on the items through Selectable, and changes reach a HideCallback as one
 * any-checked flag. Edit mode, the context and the callback are read directly by the click
 * listeners in this package.
 */
package applock.theme.style.files.adapter;

import android.content.Context;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import applock.theme.vault.R;

import java.util.ArrayList;
import java.util.List;

import android.widget.CheckBox;

public abstract class HideBaseAdapter extends BaseAdapter {

    /**
     * Elements must implement Selectable; the selection methods cast each one to it.
     */
    protected List<?> fileList;
    protected List<?> folderList;

    protected Context context;
    protected LayoutInflater inflater;
    protected HideCallback callback;
    protected boolean editMode;
    /**
     * Null until setSelectedPosition first runs and again after reset; the getters then fall back
     * to -1.
     */
    private SelectionState selection;

    public HideBaseAdapter(Context context, HideCallback callback) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.callback = callback;

        reset();
    }

    /**
     * Scans files only and stops at the first checked one to report true; false is reported only
     * after every file was seen unchecked. For example with files unchecked, checked, unchecked,
     * true is sent after the second.
     */
    protected void updateCheckAll() {
        for (Selectable s : (List<Selectable>) (List) fileList) {
            if (s.isChecked()) {
                callback.onCheckedStateChanged(true);
                return;
            }
        }
        callback.onCheckedStateChanged(false);

    }

    protected void setSelectedPosition(int selected) {
        if (selection == null) {
            selection = new SelectionState(this);
            // anchor is given -1 when the state is created and nothing in this class changes it
            // afterwards.
            selection.anchor = -1;
        }

        // A later call keeps the existing state object and overwrites only selected.
        selection.selected = selected;
    }

    protected void vibrate(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 100 milliseconds through the system vibrator service.
        vibrator.vibrate(100L);

    }

    abstract void bindView(View view, int position);

    public void selectItem(Selectable item) {
        item.setChecked(true);
        notifyDataSetChanged();
    }

    public abstract void setData(List<?> folder, List<?> data, int selected);

    public void selectAll(boolean flag) {
        if (fileList != null) {
            // Only files change; folder items keep their own checked flags.
            for (Selectable item : (List<Selectable>) (List) fileList) {
                item.setChecked(flag);
            }
        }

        // The callback gets flag as given, without a rescan, so selecting all on an empty list
        // still reports true.
        callback.onCheckedStateChanged(flag);
        notifyDataSetChanged();
    }

    public void reset() {
        fileList = null;
        folderList = null;
        selection = null;

        editMode = false;
    }

    public void setEditMode(boolean flag) {
        editMode = flag;

        // Entering or leaving edit mode unchecks every file, so no selection carries across a mode
        // change.
        selectAll(false);

        notifyDataSetChanged();

    }


    public int getAnchorPosition() {
        return selection != null ? selection.anchor : -1;
    }

    public boolean hasNoSelection() {
        return selection == null || selection.selected == -1;
    }

    public int getSelectedPosition() {
        return (selection != null) ? selection.selected : -1;
    }

    /**
     * Collects checked files in list order into a new list; folders are never included. The
     * unchecked cast lets the caller choose the element type.
     */
    public <T> List<T> getSelectedItems() {
        List<Object> selects = new ArrayList<Object>();

        for (Object object : fileList) {

            Selectable item = (Selectable) object;

            if (item.isChecked()) {

                selects.add(object);

            }

        }

        return (List<T>) selects;
    }

    @Override
    public int getCount() {
        int count = 0;
        if (folderList != null) {
            count += folderList.size();
        }

        if (fileList != null) {
            count += fileList.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {

        Object object = null;
        // Positions below the folder count are folders; the rest index fileList after subtracting
        // that count, so with 3 folders position 5 is file index 2.
        if (folderList != null && folderList.size() > position) {
            object = folderList.get(position);
        } else {

            if (fileList != null) {
                object = fileList.get(position - folderList.size());
            }
        }

        return object;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HideViewHolder holder = null;
        View view = convertView;
        // Only a new view is inflated and given a holder; a recycled convertView keeps the holder
        // in its tag, which bindView reads back.
        if (view == null) {
            view = inflater.inflate(R.layout.item_file_hide, null);
            holder = new HideViewHolder(this);

            holder.thumbnail = (ImageView) view
                    .findViewById(R.id.img_pre_preview);
            holder.nameText = (TextView) view.findViewById(R.id.pre_preView_txt);
            holder.detailText = (TextView) view.findViewById(R.id.tv_detail);
            holder.checkBox = (CheckBox) view
                    .findViewById(R.id.item_file_checkbox);
            holder.rootView = view.findViewById(R.id.file_hide_layout_item);

            view.setTag(holder);

        }
        // Binding runs for new and recycled rows alike, so bindView must reset every view it uses.
        bindView(view, position);

        return view;

    }

}
