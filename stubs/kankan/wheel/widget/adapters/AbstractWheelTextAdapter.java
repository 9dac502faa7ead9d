// Stand-in for the android-wheel AbstractWheelTextAdapter, which Maven Central does not serve: inflates the item layout
// and puts the item's text in its text view.
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    protected Context context;
    private int itemResourceId;
    private int itemTextResourceId;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public void setItemResource(int itemResourceId) {
        this.itemResourceId = itemResourceId;
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // With no item resource set, there is no layout to inflate here; the library's adapter
            // then builds a plain TextView and styles it itself.
            convertView = LayoutInflater.from(context).inflate(itemResourceId, parent, false);
        }
        ((TextView) convertView.findViewById(itemTextResourceId)).setText(getItemText(index));
        return convertView;
    }
}
