/*
 * Backs a list on NormalQAActivity with its contentList, one TextView row per entry, using the
 * activity's inflater and reusing recycled rows.
 */
package applock.theme.style.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import applock.theme.style.util.DebugLog;
import applock.theme.vault.R;

class QAListAdapter extends BaseAdapter {
    final NormalQAActivity activity;

    QAListAdapter(NormalQAActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return this.activity.contentList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.activity.contentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView == null) {
            // A new row is inflated from item_normalqa and its TextView is stored as the view tag,
            // so a recycled convertView reaches it through getTag without another lookup.
            convertView = this.activity.inflater.inflate(R.layout.item_normalqa, null);
            textView = (TextView) convertView.findViewById(R.id.qa_detailstring);
            convertView.setTag(textView);
        } else {
            textView = (TextView) convertView.getTag();
        }
        // A row whose layout lacks qa_detailstring yields a null tag and is returned without any
        // text.
        if (textView != null) {
            DebugLog.log("debug", "kkkkkk:" + this.activity.contentList.get(position));
            textView.setText(this.activity.contentList.get(position));
        }
        return convertView;
    }
}
