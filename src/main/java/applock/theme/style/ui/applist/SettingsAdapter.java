/*
 * Backs the settings list. Each SettingItem is drawn in one shared row layout, and bindView shows
 * or hides its parts by item type while bindSwitch reads the switch state from the application
 * object or AppPrefs by item id. Clicks go to SettingClickListener, which calls back here to start
 * password change, open secret config, request device admin or show the leave-time dialog. That
 * dialog fills its wheel from leaveTimeLabels, and its listeners store the choice on the
 * application and rebind this list when it closes.
 */
package applock.theme.style.ui.applist;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import applock.theme.style.AppLockApplication;
import applock.theme.style.model.SettingItem;
import applock.theme.style.util.AppPrefs;
import applock.theme.style.service.DeviceAdminSample;
import applock.theme.style.ui.BaseActivity;
import applock.theme.style.ui.activity.GestureCheckActivity;
import applock.theme.style.ui.activity.NumberCheckActivity;
import applock.theme.style.ui.activity.SecretConfig;
import applock.theme.vault.R;

import com.gc.materialdesign.views.Switch;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.WheelView;

public class SettingsAdapter extends BaseAdapter {
    /**
     * Package-visible so the listeners can start activities and send broadcasts through it.
     */
    BaseActivity activity;
    private List<SettingItem> items;
    private LayoutInflater inflater;
    String filter = "";
    AppLockApplication app;

    /**
     * Five display labels in ascending order. A label's index is its wheel position, and the
     * stored leave-time text is matched against these labels by equality.
     */
    List<String> leaveTimeLabels;

    public SettingsAdapter(BaseActivity activity, List<SettingItem> items) {
        this.activity = activity;
        this.items = items;
        this.inflater = LayoutInflater.from(this.activity);
        this.app = AppLockApplication.getInstance();
        // create leave time labels for display
        leaveTimeLabels = new ArrayList<String>();
        leaveTimeLabels.add(activity.getString(R.string.pwdsetting_advance_allowleavetime_detail_10second));
        leaveTimeLabels.add(activity.getString(R.string.pwdsetting_advance_allowleavetime_detail_30second));
        leaveTimeLabels.add(activity.getString(R.string.pwdsetting_advance_allowleavetime_detail_1minute));
        leaveTimeLabels.add(activity.getString(R.string.pwdsetting_advance_allowleavetime_detail_2minute));
        leaveTimeLabels.add(activity.getString(R.string.pwdsetting_advance_allowleavetime_detail_5minute));
    }

    /**
     * Rows are recycled, so each case sets the visibility of the parts it relies on instead of
     * trusting the layout's defaults.
     */
    private void bindView(View row, int position) {
        SettingViewHolder vh = (SettingViewHolder) row.getTag();
        SettingItem item = items.get(position);
        vh.nameView.setText(item.getName());
        // A section title hides the normal row and shows only the title layout.
        vh.rowView.setVisibility(item.getType() == 4 ? View.GONE : View.VISIBLE);
        switch (item.getType()) {
        case 0: // item with a switch
            vh.switchView.setVisibility(View.VISIBLE);
            vh.detailView.setVisibility(View.GONE);
            vh.rowView.setOnClickListener(new SettingClickListener(this,item,vh));
            bindSwitch(vh.switchView, item);
            vh.titleLayout.setVisibility(View.GONE);
            break;
        case 1: // clickable item without extras
            vh.switchView.setVisibility(View.GONE);
            vh.detailView.setVisibility(View.GONE);
            vh.rowView.setOnClickListener(new SettingClickListener(this,item,vh));
            vh.titleLayout.setVisibility(View.GONE);
            break;
        case 2: // clickable item with detail text
            vh.switchView.setVisibility(View.GONE);
            vh.detailView.setVisibility(View.VISIBLE);
            vh.rowView.setOnClickListener(new SettingClickListener(this,item,vh));
            vh.titleLayout.setVisibility(View.GONE);
            break;
        case 3: // static text
            // Clearing the listener matters for recycled rows that earlier held a clickable item.
            vh.rowView.setOnClickListener(null);
            vh.switchView.setVisibility(View.GONE);
            vh.detailView.setVisibility(View.GONE);
            vh.titleLayout.setVisibility(View.GONE);
            break;
        case 4: // section title
            vh.titleLayout.setVisibility(View.VISIBLE);
            vh.titleText.setText(item.getName());
            // The first title gets an invisible line, which keeps its space but draws no divider
            // at the top of the list.
            if(position == 0){
                vh.titleLine.setVisibility(View.INVISIBLE);
            }else {
                vh.titleLine.setVisibility(View.VISIBLE);
            }
            break;
        default:
            break;
        }

        // Runs for any type, so the leave-time row shows the saved label whenever it is rebound,
        // for example after the dialog closes.
        if(item.getId() == 25){
            vh.detailView.setText(app.getLeaveTimeText());
        }
    }

    /**
     * Maps an item id to the flag its switch shows; ids with no case leave the switch unchecked.
     */
    private void bindSwitch(Switch switchView, SettingItem item) {
        boolean checked = false;
        switch (item.getId()) {
        case 1:
            // Inverted: the switch is checked when locking is off, the same mapping
            // SettingClickListener keeps for id 1.
            checked = !app.isLockEnabled();
            break;
        case 21:
            checked = app.isIntruderCaptureEnabled();
            break;
        case 22:
            checked = app.isWarningSoundEnabled();
            break;
        case 23:
            checked = AppPrefs.isInstallTipEnabled();
            break;
        case 24:
            checked = app.isLeaveAmentEnabled();
        default:
            break;
        }
        switchView.setChecked(checked);
    }



    /**
     * Both check screens get the change_password extra; which one opens depends on whether a
     * number lock is set.
     */
    final void startPasswordChange() {
        if (AppPrefs.isNumberLock()) {
            Intent intent = new Intent(activity, NumberCheckActivity.class);
            intent.putExtra("change_password", true);
            this.activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, GestureCheckActivity.class);
            intent.putExtra("change_password", true);
            this.activity.startActivity(intent);
        }
    }

    final void openSecretConfig() {
        Intent intent = new Intent(this.activity, SecretConfig.class);
        this.activity.startActivity(intent);
    }

    final void showLeaveTimeDialog() {
        // The dialog is shown before its window content is replaced, because showing it installs
        // the default alert layout, which would otherwise overwrite the custom one.
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_setleavetime);
        WheelView wheel = (WheelView) window.findViewById(R.id.wv_leavetime);
        TextView title = (TextView) window.findViewById(R.id.update_title);
        title.setText(R.string.setleavetimetitle);
        String text = app.getLeaveTimeText();
        // Finds the wheel position of the saved label. If no label matches, pos stays 0 and the
        // wheel opens on the first label. Example: text equal to the third label gives pos 2.
        int pos =0;
        for(int i= 0; i<leaveTimeLabels.size(); i++){
            if(text.equals(leaveTimeLabels.get(i))){
                pos = i;
                break;
            }
        }
        LeaveTimeWheelAdapter adapter = new LeaveTimeWheelAdapter(this, this.activity.getApplicationContext());
        WheelChangeListener listener = new WheelChangeListener(this);
        LeaveTimeSelectListener selectListener = new LeaveTimeSelectListener(this);
        adapter.setItemResource(R.layout.item_wheel_leavetime);
        adapter.setItemTextResource(R.id.tv_text);
        wheel.setViewAdapter(adapter);
        // Cyclic, so scrolling past the last label wraps round to the first.
        wheel.setCyclic(true);
        // The changing listener saves and broadcasts each new position, and the clicking listener
        // scrolls a tapped item into place.
        wheel.addChangingListener(selectListener);
        wheel.addClickingListener(listener);
        wheel.setCurrentItem(pos, false);

        ImageView dialogClose = (ImageView) window
                .findViewById(R.id.updateclose);
        // The close icon and any other way of dismissing both lead to a list rebind, through
        // DialogCloseListener and DialogDismissListener.
        dialogClose.setOnClickListener(new DialogCloseListener(this, dialog));

        dialog.setOnDismissListener(new DialogDismissListener(this));
    }

    public SettingItem getItemAt(int position) {
        return this.items.get(position);
    }

    /**
     * Reloads no items; it only starts the device-admin request.
     */
    public void refresh() {
        this.requestDeviceAdmin();
    }

    /**
     * Opens the system screen that asks the user to make DeviceAdminSample a device admin, with an
     * explanation string.
     */
    public void requestDeviceAdmin() {
        // Names this app's DeviceAdminSample receiver as the component the system screen offers to
        // activate.
        ComponentName deviceAdmin = new ComponentName(this.activity,
                DeviceAdminSample.class);
        Intent intent = new Intent(
                DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, deviceAdmin);
        intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION,
                this.activity.getString(R.string.pwdsetting_advance_uninstallapp_detail));
        this.activity.startActivity(intent);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Only switch rows get their own type, so a recycled switch row is reused only for switch
        // rows, and all other types share the second pool.
        int type = getItemAt(position).getType();
        // switch items get their own view type
        if (type == 0)
            return 0;
        return 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @SuppressLint("InflateParams") @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated only when none is offered for recycling; its views are looked up
        // once and stored as the tag, which bindView reads back.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_setting, null);
            SettingViewHolder vh = new SettingViewHolder(this);
            vh.rowView = convertView.findViewById(R.id.layout_item);
            vh.nameView = (TextView) convertView
                    .findViewById(R.id.tv_set_name);
            vh.detailView = (TextView) convertView
                    .findViewById(R.id.tv_set_detail);
            vh.switchView = (Switch) convertView.findViewById(R.id.iv_onoff);
            vh.titleLayout = convertView.findViewById(R.id.layout_title);
            vh.titleText = (TextView) convertView.findViewById(R.id.tv_set_title);
            vh.titleLine = convertView.findViewById(R.id.title_line);
            convertView.setTag(vh);
        }
        this.bindView(convertView, position);
        return convertView;
    }

}
