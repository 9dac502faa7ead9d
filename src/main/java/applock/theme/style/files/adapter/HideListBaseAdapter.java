/*
 * Base for flat picker adapters in which every row is a checkable item from data. Subclasses draw
 * rows in bindView and may override getItemLayout and release; getView inflates a row once and
 * keeps a ListViewHolder in its tag for reuse. Checked state lives on the items through
 * Selectable, and after each change the SelectAllListener is told whether any item is checked.
 */
package applock.theme.style.files.adapter;

import android.content.Context;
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

public abstract class HideListBaseAdapter extends BaseAdapter {

    /**
     * Elements must implement Selectable; getCount and getItem treat a null list as empty.
     */
    protected List<?> data;

    protected Context context;
    protected SelectAllListener listener;
    protected LayoutInflater inflater;

    public HideListBaseAdapter(Context context,
                               SelectAllListener selectAllListener,
                               List<?> data) {
        super();
        this.context = context;
        this.data = data;
        this.listener = selectAllListener;
        inflater = LayoutInflater.from(this.context);


    }

    /**
     * Does nothing here; subclasses holding resources override it.
     */
    public void release() {

    }

    protected abstract void bindView(View view, int position);

    public void setData(List<?> data) {
        // The new list replaces the old one without copying, and the list is redrawn.
        this.data = data;
        notifyDataSetChanged();
    }

    public void selectAll(boolean flag) {
        for (Selectable item : (List<Selectable>) data) {
            item.setChecked(flag);
        }

        // Reports flag as given rather than rescanning, so selecting all on an empty list still
        // reports true.
        listener.onSelectAllChanged(flag);

        notifyDataSetChanged();
    }

    protected void updateCheckAll() {
        // Returns at the first checked item; with items unchecked, checked the listener gets true
        // after two steps, and with none checked it gets false.
        for (Selectable s : (List<Selectable>) data) {
            if (s.isChecked()) {
                listener.onSelectAllChanged(true);
                return;
            }
        }
        listener.onSelectAllChanged(false);

    }

    /**
     * Returns the checked items in list order as a new list; the caller picks the element type
     * through an unchecked cast.
     */
    public <T> List<T> getCheckedItems() {

        List<Selectable> items = new ArrayList<Selectable>();

        for (Object object : data) {
            Selectable s = (Selectable) object;
            if (s.isChecked()) {
                items.add(s);

            }
        }

        return (List<T>) items;
    }

    protected int getItemLayout() {
        return R.layout.item_file_hide;
    }

    @Override
    public int getCount() {

        return data != null ? data.size() : 0;

    }

    @Override
    public Object getItem(int position) {

        return data != null ? data.get(position) : null;

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListViewHolder holder = null;
        View view = convertView;
        if (view == null) {
            // A subclass may swap the layout, but it must still contain every id looked up below.
            view = inflater.inflate(getItemLayout(), null);
            holder = new ListViewHolder(this);

            holder.preview = (ImageView) view
                    .findViewById(R.id.img_pre_preview);
            holder.nameText = (TextView) view.findViewById(R.id.pre_preView_txt);
            holder.detailText = (TextView) view
                    .findViewById(R.id.tv_detail);
            holder.rootView = view.findViewById(R.id.file_hide_layout_item);

            holder.checkBox = (CheckBox) view
                    .findViewById(R.id.item_file_checkbox);

            view.setTag(holder);

        }
        // Runs for both new and recycled rows, so bindView must reset every view it touches.
        bindView(view, position);

        return view;

    }

}
