/*
 * Lists Wi-Fi locks, one row per entry in the locks list, reusing row views through a holder kept
 * in each view's tag. Each bind attaches fresh listeners for the row's lock, shows its SSID and
 * locked-app count, and sets the switch and opacity from its on state. The adapter also tracks the
 * single open edit menu in expandedView, plus the menuShown flag shared by the click and
 * long-click listeners.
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

import applock.theme.style.data.WIFILockManager;
import applock.theme.style.ui.widget.SwitchButton;
import applock.theme.vault.R;

import java.util.List;

class WifiLockAdapter extends BaseAdapter {
    LayoutInflater inflater;
    List<WIFILockManager> locks;

    public WifiLockAdapter(final WifiLockMgrActivity activity, Context context, List<WIFILockManager> list) {
        hostActivity = activity;
        inflater = LayoutInflater.from(context);
        this.locks = list;
    }

    /**
     * Finds each row view once, right after inflation. The holder is stored as the view's tag and
     * reused when the view is recycled.
     */
    private WifiItemViewHolder createHolder(View convertView) {
        WifiItemViewHolder holder = new WifiItemViewHolder(this);
        holder.checkButton = convertView.findViewById(R.id.btn_check);
        holder.switchButton = (SwitchButton) convertView.findViewById(R.id.iv_check);
        holder.ssidText = (TextView) convertView.findViewById(R.id.tv_ssid);
        holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
        holder.editLayout = convertView.findViewById(R.id.layout_ed);
        holder.editButton = convertView.findViewById(R.id.btn_edit);
        holder.deleteButton = convertView.findViewById(R.id.btn_del);
        holder.itemLayout = convertView.findViewById(R.id.layout_item);
        holder.seeText = (TextView) convertView.findViewById(R.id.tv_see);
        holder.showLayout = convertView.findViewById(R.id.layout_show);
        return holder;
    }
    
    private void bindHolder(WifiItemViewHolder holder, WIFILockManager lock) {
        // Listeners are rebuilt on every bind, so a recycled view acts on the lock now at this
        // position and not on the one it showed before.
        WifiItemClickListener clickListener = new WifiItemClickListener(this, lock);
        holder.checkButton.setOnClickListener(clickListener);
        holder.editButton.setOnClickListener(clickListener);
        holder.deleteButton.setOnClickListener(clickListener);
        holder.itemLayout.setOnClickListener(clickListener);
        holder.itemLayout.setOnLongClickListener(new WifiItemLongClickListener(this, holder));
        holder.ssidText.setText(lock.getSsidName());
        int lockedAppCount = hostActivity.wifiLockStore.getLockInfosByManager(lock).size();
        holder.nameText.setText(String.format(hostActivity.getResources().getString(R.string.mgr_apps), lockedAppCount));
        holder.seeText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // the switch shows an active lock as unchecked
        holder.switchButton.setOnCheckedChangeListener(null);
        if (lock.getIsOn()) {
            holder.switchButton.setChecked(false);
            holder.showLayout.setAlpha(1.0f);
        } else {
            holder.switchButton.setChecked(true);
            holder.showLayout.setAlpha(0.6f);
        }
        holder.switchButton.setTag(lock);
        // The host listener is attached only after the state is set, so the setChecked calls above
        // do not trigger it; it can find the lock through the tag set just before.
        holder.switchButton.setOnCheckedChangeListener(hostActivity.checkedListener);
        // Every bind hides the edit layout, so a recycled view does not show another row's menu.
        holder.editLayout.setVisibility(View.INVISIBLE);
    }

    public WIFILockManager getLock(int position) {
        return this.locks.get(position);
    }

    /**
     * Hides the single edit menu opened by a long press, if there is one, and forgets it. With no
     * menu open it does nothing.
     */
    public void collapseMenu() {
        if (this.expandedView != null) {
            this.expandedView.setVisibility(View.INVISIBLE);
            this.expandedView = null;
        }
    }

    @Override
    public int getCount() {
        return this.locks.size();
    }

    @Override
    public Object getItem(int position) {
        return getLock(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are inflated without a parent, and only new views get a holder; reused views
            // keep theirs.
            convertView = inflater.inflate(R.layout.item_wifilock, null);
            convertView.setTag(createHolder(convertView));
        }
        bindHolder((WifiItemViewHolder)convertView.getTag(), getLock(position));
        return convertView;
    }

    View expandedView;
    boolean menuShown = false;
    final WifiLockMgrActivity hostActivity;
}
