/*
 * Lists the saved Wi-Fi locks and opens the editor to add one, but only while Wi-Fi is on.
 * Otherwise it shows a tip dialog whose buttons and dismissal are handled by separate listener
 * classes. The stores, list and adapter are rebuilt in every onResume, so locks saved in
 * WifiLockEditActivity appear on return. Package-visible fields let the adapter and listener
 * classes, which receive this activity, reach the stores and checkedListener.
 */
package applock.theme.style.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import applock.theme.style.util.LocaleUtils;
import applock.theme.style.data.WIFILockManager;
import applock.theme.style.service.WifiLockInfoManager;
import applock.theme.style.service.WifiLockService;
import applock.theme.style.ui.BaseActivity;
import applock.theme.vault.R;

import java.util.List;

public class WifiLockMgrActivity extends BaseActivity {
	WifiLockMgrActivity activity;
	private ListView listView;
	WifiLockAdapter adapter;
	private View emptyLayout;

	CompoundButton.OnCheckedChangeListener checkedListener = new WifiLockSwitchListener(this);

	WifiLockService wifiService;
	WifiLockInfoManager wifiLockStore;

	private void openWifiEditor() {
		// wifiService is null until the first onResume, and that case is handled the same as Wi-Fi
		// being off.
		if (wifiService != null && wifiService.isWifiEnabled()) {
			Intent intent = new Intent(activity, WifiLockEditActivity.class);
			startActivity(intent);
		} else {
			showTipDialog("Your WIFI switch is not open oh");
		}
	}

	public void showTipDialog(String msg) {
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		// show comes first because AlertDialog sets up its own content when first shown, which
		// would replace a layout set earlier.
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_update);
		((TextView) window.findViewById(R.id.update_title)).setText("Locks Tips");
		((TextView) window.findViewById(R.id.tvMsg)).setText(msg);
		((Button) window.findViewById(R.id.btOk)).setText("Open WIFI");
		((ImageView) window.findViewById(R.id.updateclose)).setOnClickListener(new WifiLockCancelListener(this, dialog));
		((Button) window.findViewById(R.id.btOk)).setOnClickListener(new WifiLockEnableListener(this, dialog));

		// Dismissal by any route is reported to a separate listener that receives this activity.
		dialog.setOnDismissListener(new WifiLockDismissListener(this));
	}

	@Override
	public void onClickEvent(View view) {
		// The add button and the empty-state button both go through the Wi-Fi check. The base
		// handler still runs afterwards for every click.
		switch (view.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_add_timelock:
			openWifiEditor();
			break;
		case R.id.btn_none:
			openWifiEditor();
			break;

		default:
			break;
		}
		super.onClickEvent(view);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wifilock_mgr);
		activity = this;

		listView = (ListView) findViewById(R.id.listview);
		emptyLayout = findViewById(R.id.layout_none);

	}

	@Override
	protected void onResume() {
		if (LocaleUtils.isChinese()) {
			ImageView imgTips = (ImageView) findViewById(R.id.iv_tips);
			imgTips.setImageResource(R.drawable.wifi_pic_cn);
		}
		
		// Created again on each resume. openWifiEditor reads the Wi-Fi state from this instance.
		wifiService = new WifiLockService(activity);
		wifiLockStore = new WifiLockInfoManager(activity);

		List<WIFILockManager> locks = wifiService.getAllManagers();
		adapter = new WifiLockAdapter(this, activity, locks);
		listView.setAdapter(adapter);
		listView.setOnTouchListener(new WifiLockMgrTouchListener(this));

		// When locks exist, the empty-state layout is made invisible rather than gone, so it still
		// takes up space.
		if (adapter.getCount() == 0) {
			emptyLayout.setVisibility(View.VISIBLE);
		} else {
			emptyLayout.setVisibility(View.INVISIBLE);
		}

		super.onResume();
	}
}
