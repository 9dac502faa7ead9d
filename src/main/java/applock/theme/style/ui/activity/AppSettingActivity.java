/*
 * Builds a fixed list of setting rows, each an AppSettingItem whose type decides how its row is
 * drawn. An anonymous adapter renders them and inflates every row anew from the current settings.
 * Switch changes go to the shared AppSettingCheckListener and row taps to AppSettingItemListener.
 * The timeout wheel and the dialogs get their own listener classes, each given this activity.
 */
package applock.theme.style.ui.activity;

import android.app.AlertDialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import applock.theme.style.AppLockApplication;
import applock.theme.style.service.DeviceAdminSample;
import applock.theme.style.ui.BaseActivity;
import applock.theme.style.ui.applist.AppSettingItem;
import applock.theme.style.ui.widget.SwitchButton;
import applock.theme.vault.R;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.WheelView;

/**
 * The older settings screen: switch rows (the row type is the switch id, a checked switch is off),
 * click rows, the lock-timeout wheel and device admin.
 */
public class AppSettingActivity extends BaseActivity {
    AppLockApplication settings;
    DevicePolicyManager devicePolicyManager;
    ComponentName adminComponent;
    BaseAdapter settingsAdapter;
    Handler handler = new AppSettingHandler(this);
    List<String> wheelItems = new ArrayList<String>();
    private List<AppSettingItem> items = new ArrayList<AppSettingItem>();
    private AppSettingCheckListener checkListener = new AppSettingCheckListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        settings = AppLockApplication.getInstance();
        devicePolicyManager = (DevicePolicyManager) getSystemService(DEVICE_POLICY_SERVICE);
        adminComponent = new ComponentName(this, DeviceAdminSample.class);
        // The wheel labels in list order are 10 s, 30 s, 1 min, 2 min and 5 min; the picker finds
        // the stored choice by matching its label text, so a label's position is its wheel index.
        wheelItems.add(getString(R.string.pwdsetting_advance_allowleavetime_detail_10second));
        wheelItems.add(getString(R.string.pwdsetting_advance_allowleavetime_detail_30second));
        wheelItems.add(getString(R.string.pwdsetting_advance_allowleavetime_detail_1minute));
        wheelItems.add(getString(R.string.pwdsetting_advance_allowleavetime_detail_2minute));
        wheelItems.add(getString(R.string.pwdsetting_advance_allowleavetime_detail_5minute));
        // The first number is the row type: 2, 12, 9, 19 and 18 are switch rows, 11 is the timeout
        // row with a detail text, and the rest are plain click rows; list order is screen order.
        items.add(new AppSettingItem(2, R.string.server_startlock_title));
        items.add(new AppSettingItem(4, R.string.appsetting_pin));
        items.add(new AppSettingItem(6, R.string.appsetting_pattern));
        items.add(new AppSettingItem(12, R.string.pwdsetting_advance_uninstallapp_title));
        items.add(new AppSettingItem(9, R.string.pwdsetting_advance_allowleave_title));
        items.add(new AppSettingItem(11, R.string.appsetting_timeout));
        items.add(new AppSettingItem(10, R.string.appsetting_exit_leave));
        items.add(new AppSettingItem(19, R.string.pwdsetting_advance_playwarringsound__title));
        items.add(new AppSettingItem(18, R.string.pwdsetting_advance_aoturecordpic__title));
        items.add(new AppSettingItem(17, R.string.appsetting_log));
        items.add(new AppSettingItem(15, R.string.appsetting_help));
        items.add(new AppSettingItem(20, R.string.appsetting_about));
        settingsAdapter = new BaseAdapter() {
            public int getCount() { return items.size(); }
            public Object getItem(int position) { return items.get(position); }
            public long getItemId(int position) { return position; }
            // No convertView reuse: every call inflates a new row, so each refresh reads the
            // current settings into fresh switches that have no listener yet when they are set.
            public View getView(int position, View convertView, ViewGroup parent) { return getRow(items.get(position), parent); }
        };
        ListView list = (ListView) findViewById(R.id.lv_appsetting);
        list.setAdapter(settingsAdapter);
        list.setOnItemClickListener(new AppSettingItemListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws every row on return, so a switch changed outside this screen, such as device
        // admin granted in the system prompt, shows its new state.
        settingsAdapter.notifyDataSetChanged();
    }

    private View getRow(AppSettingItem item, ViewGroup parent) {
        View row = getLayoutInflater().inflate(R.layout.item_appsetting, parent, false);
        row.setTag(item);
        ((TextView) row.findViewById(R.id.tv_appsetting_name)).setText(item.title);
        SwitchButton sb = (SwitchButton) row.findViewById(R.id.sb_appsetting);
        switch (item.type) {
            case 2:
                // Switches are inverted: a checked switch means the setting is off, so an enabled
                // lock shows unchecked.
                sb.setChecked(!settings.isLockEnabled());
                break;
            case 12:
                sb.setChecked(!devicePolicyManager.isAdminActive(adminComponent));
                break;
            case 9:
                sb.setChecked(!settings.isLeaveAmentEnabled());
                break;
            case 19:
                sb.setChecked(!settings.isWarningSoundEnabled());
                break;
            case 18:
                sb.setChecked(!settings.isIntruderCaptureEnabled());
                break;
            // Row 11 keeps its switch visible and also shows the stored timeout label.
            case 11:
                ((TextView) row.findViewById(R.id.tv_appsetting_detail)).setText(settings.getLeaveTimeText());
                break;
            default:
                // Rows without a setting hide the switch and return before it gets any id or
                // listener.
                sb.setVisibility(View.GONE);
                return row;
        }
        // All switches share checkListener, so the id, set to the row type, is the only thing that
        // tells one switch's change from another's.
        sb.setId(item.type);
        sb.setOnCheckedChangeListener(checkListener);
        return row;
    }

    void requestDeviceAdmin() {
        // The system shows its own activation prompt; the outcome is seen when onResume redraws
        // the admin row.
        Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, adminComponent);
        startActivity(intent);
    }

    void removeDeviceAdmin() {
        devicePolicyManager.removeActiveAdmin(adminComponent);
    }

    /** The lock-timeout wheel; each turn stores its label, and closing refreshes the list. */
    void openTimeoutPicker() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        // show() comes first because an AlertDialog lays out its own content when it is shown,
        // which would replace a layout set on its window earlier.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_setleavetime);
        ((TextView) window.findViewById(R.id.update_title)).setText(R.string.setleavetimetitle);
        AppSettingWheelAdapter adapter = new AppSettingWheelAdapter(this, this);
        adapter.setItemResource(R.layout.item_wheel_leavetime);
        adapter.setItemTextResource(R.id.tv_text);
        WheelView wheel = (WheelView) window.findViewById(R.id.wv_leavetime);
        wheel.setViewAdapter(adapter);
        // indexOf gives -1 when the stored label matches none of the wheel labels; max clamps that
        // to 0, the 10-second item.
        wheel.setCurrentItem(Math.max(0, wheelItems.indexOf(settings.getLeaveTimeText())), false);
        wheel.addChangingListener(new AppSettingWheelListener(this));
        window.findViewById(R.id.updateclose).setOnClickListener(new AppSettingDialogClickListener(this, dialog));
        // The dismiss listener runs however the dialog closes, the close button and back alike.
        dialog.setOnDismissListener(new AppSettingDismissListener(this));
    }

    void openPasswordSetup() {
        startActivity(new Intent(this, NumberCreateActivity.class).putExtra("change_flag", true));
    }

    void openPatternSetup() {
        startActivity(new Intent(this, GestureCreateActivity.class).putExtra("change_flag", true));
    }

    void openAbout() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_update);
        ((TextView) window.findViewById(R.id.update_title)).setText(R.string.appsetting_about);
        ((TextView) window.findViewById(R.id.tvMsg)).setText(R.string.appsetting_about_text);
        window.findViewById(R.id.btOk).setOnClickListener(new AppSettingDialogClickListener(this, dialog));
        window.findViewById(R.id.updateclose).setOnClickListener(new AppSettingDialogClickListener(this, dialog));
    }

    /** Ends the current short leave: the apps lock again from now on. */
    void exitShortTime() {
        Intent intent = new Intent("LOCK_SERVICE_LASTTIME");
        // The action string is also the extra's key.
        intent.putExtra("LOCK_SERVICE_LASTTIME", 0L);
        sendBroadcast(intent);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            // The back button closes the screen; every id still reaches the base hook after the
            // switch.
            case R.id.btn_back:
                finish();
                break;
        }
        super.onClickEvent(v);
    }
}
