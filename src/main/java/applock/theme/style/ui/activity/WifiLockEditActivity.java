/*
 * Creates a Wi-Fi lock. A wheel offers the scanned SSIDs that have no lock yet, the user picks
 * apps in ChooseAppsActivity, and Done saves a lock record plus one entry per locked app. Chosen
 * apps travel through AppLockApplication's chosen-apps list, which is cleared in onCreate and read
 * back in every onResume to refresh the count. If no usable SSID is found, the screen closes at
 * once.
 */
package applock.theme.style.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import applock.theme.style.AppLockApplication;
import applock.theme.style.util.ToastUtils;
import applock.theme.style.data.CommLockInfo;
import applock.theme.style.data.WIFILockInfo;
import applock.theme.style.data.WIFILockManager;
import applock.theme.style.service.WifiLockInfoManager;
import applock.theme.style.service.WifiLockService;
import applock.theme.style.ui.BaseActivity;
import applock.theme.vault.R;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class WifiLockEditActivity extends BaseActivity {
	private WifiLockEditActivity activity;

	private EditText nameEdit;
	private TextView appCountText;
	private WheelView wheelView;

	private WifiLockService wifiService;

	private String[] ssids;

	private List<CommLockInfo> lockedApps;
	/**
	 * Number of chosen apps marked locked. Done refuses to save while it is zero.
	 */
	int selectedAppCount;

	// Keeps only the SSIDs that have no wifi lock yet
	private List<String> filterNewSsids(List<String> ssids) {
		List<String> results = new ArrayList<String>();
		// Each candidate is compared against every stored manager's SSID with exact,
		// case-sensitive equality. Duplicates in the input list are kept.
		List<WIFILockManager> managers = wifiService.getAllManagers();

		for (String ssid : ssids) {
			boolean newName = true;

			for (WIFILockManager manager : managers) {
				if (manager.getSsidName().equals(ssid)) {
					newName = false;
				}
			}

			if (newName) {
				results.add(ssid);
			}
		}

		return results;
	}

	private void updateAppCount() {
		selectedAppCount = 0;
		// Reads whatever the chooser left on the application. A null list gives a count of zero.
		lockedApps = AppLockApplication.getInstance().getChosenApps();
		if (lockedApps != null) {
			for (CommLockInfo lockInfo : lockedApps) {
				if (lockInfo.getIsLocked()) {
					selectedAppCount++;
				}
			}
		}
		String desc = String.format(getResources().getString(R.string.time_edit_apps), selectedAppCount);
		appCountText.setText(desc);
	}

	private void bindWheelListener(WheelView wheel, final String name) {
		wheel.addChangingListener(new WifiLockWheelChangeListener(this));
	}

	private void setupWheel() {
		List<String> usableSsids = null;
		// Any exception while reading or filtering SSIDs leaves the list null, which closes the
		// screen below.
		try {
			usableSsids = filterNewSsids(wifiService.getWifiSsids());
		} catch (Exception e) {
		}

		if (usableSsids == null || usableSsids.size() == 0) {
			// finish returns before the wheel is built, so wheelView and ssids are left null.
			finish();
			return;
		}

	    // The array keeps the filtered list's order, so a wheel index maps straight to an SSID.
	    ssids = new String[usableSsids.size()];
		int i = 0;
		for (String s : usableSsids) {
			ssids[i] = s;
			i++;
		}

		wheelView = (WheelView) findViewById(R.id.wv_wifi);

		ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(activity, ssids);
		adapter.setItemResource(R.layout.item_wheel_wifi);
		adapter.setItemTextResource(R.id.tv_text);

		wheelView.setViewAdapter(adapter);
		// The cyclic wheel wraps from the last SSID back to the first when scrolled.
		wheelView.setCyclic(true);
		bindWheelListener(wheelView, "hour");

		WifiLockWheelScrollListener scrollListener = new WifiLockWheelScrollListener(this);

		wheelView.addChangingListener(scrollListener);

		 WifiLockWheelSelectListener selectListener = new WifiLockWheelSelectListener(this);

		 wheelView.addClickingListener(selectListener);

		 WifiLockWheelScrollingListener scrollingListener = new WifiLockWheelScrollingListener(this);

		 wheelView.addScrollingListener(scrollingListener);
	}

	private void saveWifiLock() {
		String name = nameEdit.getText() != null ? nameEdit.getText().toString() : "";
		// The wheel's current index picks the SSID. An empty name field saves an empty lock name.
		String ssid = ssids[wheelView.getCurrentItem()];

		WIFILockManager info = new WIFILockManager();
		info.setIsOn(true);
		info.setLockName(name);
		info.setSsidName(ssid);

		WifiLockInfoManager wifiLockStore = new WifiLockInfoManager(activity);

		// The lock is inserted first. App entries are only written when the insert returns a
		// positive id and the chooser supplied a list.
		long newLockId = wifiService.insertManager(info);

		if (newLockId > 0 && lockedApps != null) {
			info.setId(newLockId);

			// Entries already tied to this id are removed before the locked apps are written, so
			// only the current selection is stored under it.
			wifiLockStore.removeLockInfosByManager(info);
			for (CommLockInfo lockInfo : lockedApps) {
				if (lockInfo.getIsLocked()) {
					// Each entry refers to the lock by its id as a string, with a null first
					// argument.
					WIFILockInfo wifiLock = new WIFILockInfo(null, newLockId + "", lockInfo.getPackageName());
					wifiLockStore.saveLockInfo(wifiLock);
				}
			}
		}
	}

	@Override
	public void onClickEvent(View view) {
		Intent intent;
		switch (view.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_enter_app:
			intent = new Intent(activity, ChooseAppsActivity.class);
			// Mode flag 2 with the selected SSID as the title opens the chooser. The selection
			// comes back through the chosen-apps list on resume.
			intent.putExtra("app_list_flag", 2);
			intent.putExtra("model_name", ssids[wheelView.getCurrentItem()]);
			startActivity(intent);
			break;
		case R.id.btn_done:
			// At least one locked app is needed, otherwise a toast is shown and nothing is saved.
			if (selectedAppCount == 0) {
				ToastUtils.show(R.string.lock_done_none);
			} else {
				saveWifiLock();
				finish();
			}
			break;
		default:
			break;
		}
		super.onClickEvent(view);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wifilock_edit);
		activity = this;
		wifiService = new WifiLockService(activity);

		nameEdit = (EditText) findViewById(R.id.et_lockname);
		appCountText = (TextView) findViewById(R.id.tv_app_num);

		setupWheel();
		// Cleared after the wheel is set up, so a selection from an earlier screen does not carry
		// over and onResume first shows zero.
		AppLockApplication.getInstance().setChosenApps(null);
	}

	@Override
	protected void onResume() {
		// Runs on every return from the chooser and recounts the locked apps.
		updateAppCount();

		super.onResume();
	}
}
