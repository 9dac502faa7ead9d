/*
 * Builds the time-lock list with one row per TimeManagerInfo, reusing row views through a holder
 * stored in each view's tag. On each bind the row shows the entry's start and end time, the number
 * of apps linked to it in the activity's timeLockStore, and a switch whose checked state is the
 * inverse of the entry's on flag. Click and long-click listeners are created fresh on each bind.
 * They work through the adapter's editMode and editingView fields to show and hide a row's edit
 * buttons. Long-pressing a row first hides any edit layer that was shown before.
 */
package applock.theme.style.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import applock.theme.style.util.PasswordHasher;
import applock.theme.style.data.TimeManagerInfo;
import applock.theme.style.ui.widget.SwitchButton;
import applock.theme.vault.R;

import java.util.List;

class TimeLockAdapter extends BaseAdapter {

    final TimeLockMgrActivity activity;

    /**
     * The same list the activity passed in. Deletions made through TimeLockItemClickListener
     * remove entries from it directly.
     */
    List<TimeManagerInfo> timeInfos;
    LayoutInflater inflater;

    /**
     * Set by a long press and cleared by the click that follows it, so that click does not also
     * open a screen.
     */
    boolean editMode = false;
    /**
     * The edit layer currently shown, or null. hideEditLayer hides it and clears this field.
     */
    View editingView;

    public TimeLockAdapter(TimeLockMgrActivity activity, Context context, List<TimeManagerInfo> data) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
        this.timeInfos = data;
    }

    public TimeManagerInfo getTimeInfo(int position) {
        return timeInfos.get(position);
    }

    @Override
    public int getCount() {
        return timeInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return getTimeInfo(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change after an entry is deleted.
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = null;
        // A new row is inflated only when there is no recycled view. Its holder is stored as the
        // tag, and the cast below relies on that.
        if (convertView == null) {
            v = inflater.inflate(R.layout.item_timelock, null);
            v.setTag(createHolder(v));
        } else {
            v = convertView;
        }

        TimeLockViewHolder holder = (TimeLockViewHolder) v.getTag();
        TimeManagerInfo info = getTimeInfo(position);
        bindHolder(holder, info);
        return v;
    }

    private TimeLockViewHolder createHolder(View v) {

        TimeLockViewHolder holder = new TimeLockViewHolder(this);
        holder.checkArea = v.findViewById(R.id.btn_check);
        holder.switchButton = (SwitchButton) v.findViewById(R.id.iv_check);
        holder.startText = (TextView) v.findViewById(R.id.tv_start);
        holder.endText = (TextView) v.findViewById(R.id.tv_end);
        holder.nameText = (TextView) v.findViewById(R.id.tv_name);
        holder.editLayout = v.findViewById(R.id.layout_ed);
        holder.editButton = v.findViewById(R.id.btn_edit);
        holder.deleteButton = v.findViewById(R.id.btn_del);
        holder.itemLayout = v.findViewById(R.id.layout_item);
        holder.showLayout = v.findViewById(R.id.layout_show);
        holder.seeText = (TextView) v.findViewById(R.id.tv_see);
        return holder;
    }

    private void bindHolder(TimeLockViewHolder holder, TimeManagerInfo info) {

        // A new listener is made for each bind so it holds this row's current info. A recycled row
        // would otherwise act on its old entry.
        TimeLockItemClickListener listener = new TimeLockItemClickListener(this, info);
        holder.checkArea.setOnClickListener(listener);
        holder.editButton.setOnClickListener(listener);
        holder.deleteButton.setOnClickListener(listener);
        holder.itemLayout.setOnClickListener(listener);
        holder.itemLayout.setOnLongClickListener(new TimeLockItemLongClickListener(this, holder));
        String strStart = PasswordHasher.formatTime(info.getStartTime());
        String strEnd = PasswordHasher.formatTime(info.getEndTime());

        holder.startText.setText(strStart);
        holder.endText.setText(" - " + strEnd);
        // The app count is read from the store on every bind and then put into the mgr_apps format
        // string.
        int n = this.activity.timeLockStore.getByTimeManager(info).size();
        holder.nameText.setText(String.format(activity.getResources().getString(R.string.mgr_apps), n));
        holder.seeText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // the switch shows the inverse of the "on" state
        holder.switchButton.setOnCheckedChangeListener(null);
        // The checked-change listener is detached just before this, so these setChecked calls on a
        // recycled row do not reach activity.checkedListener. An entry that is on shows unchecked
        // at full alpha, and one that is off shows checked at 0.6 alpha.
        if (info.getTimeIsOn()) {
            holder.switchButton.setChecked(false);
            holder.showLayout.setAlpha(1);
        } else {
            holder.switchButton.setChecked(true);
            holder.showLayout.setAlpha(0.6f);
        }
        // The tag carries this row's info so the shared checked listener can tell which entry was
        // flipped.
        holder.switchButton.setTag(info);
        holder.switchButton.setOnCheckedChangeListener(activity.checkedListener);
        // Every bind hides the edit buttons, so a recycled row never shows the edit layer left
        // over from another entry.
        holder.editLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Does nothing when no edit layer is shown.
     */
    public void hideEditLayer() {
        if (editingView != null) {
            editingView.setVisibility(View.INVISIBLE);
            editingView = null;
        }
    }
}
