/*
 * Shows a second settings list for advanced options, reusing the activity_appsetting layout and
 * SettingsAdapter with five rows that have no section headings. onCreate sets the layout, builds
 * the rows and fills the list before it calls super.onCreate. Its own click handling only closes
 * the screen.
 */
package applock.theme.style.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import applock.theme.style.model.SettingItem;
import applock.theme.style.ui.BaseActivity;
import applock.theme.style.ui.applist.SettingsAdapter;
import applock.theme.vault.R;

import java.util.ArrayList;
import java.util.List;

public class SettingExActivity extends BaseActivity {

	private SettingExActivity activity;
	private ListView listView;
	private List<SettingItem> settingItems;
	private SettingsAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_appsetting);
		activity = this;
		// setupViews hands settingItems to the adapter, so the list has to be built first.
		buildItems();
		setupViews();
		super.onCreate(savedInstanceState);
	}

	private void setupViews() {
		// SettingActivity opens this screen from btn_setting, so that button is hidden here. The
		// title is also replaced, since the layout is shared.
		findViewById(R.id.btn_setting).setVisibility(View.INVISIBLE);
		((TextView) findViewById(R.id.tv_title)).setText(R.string.pwdsetting_advance_title);
		listView = (ListView) findViewById(R.id.appsettinglistview);
		adapter = new SettingsAdapter(activity, settingItems);
		listView.setAdapter(adapter);
	}

	/**
	 * Unlike SettingActivity's list, this one has no heading rows and includes row 23 (new-app
	 * tips).
	 */
	private void buildItems() {
		settingItems = new ArrayList<SettingItem>();
		settingItems.add(new SettingItem(21, R.drawable.setting_item_21, R.string.pwdsetting_advance_aoturecordpic__title, R.string.pwdsetting_advance_aoturecordpic__detail,
				R.string.pwdsetting_advance_noaoturecordpic__detail, 0));
		settingItems.add(new SettingItem(22, R.drawable.setting_item_22, R.string.pwdsetting_advance_playwarringsound__title,
				R.string.pwdsetting_advance_playwarringsound__detail, R.string.pwdsetting_advance_noplaywarringsound__detail, 0));
		settingItems.add(new SettingItem(23, R.drawable.setting_item_23, R.string.pwdsetting_advance_tipsnewapp_title, R.string.pwdsetting_advance_tipsnewapp_detail,
				R.string.pwdsetting_advance_notipsnewapp_detail, 0));
		settingItems.add(new SettingItem(24, R.drawable.setting_item_24, R.string.pwdsetting_advance_allowleave_title, R.string.pwdsetting_advance_allowleave_detail,
				R.string.pwdsetting_advance_noallowleave_detail, 0));
		settingItems.add(new SettingItem(25, -1, R.string.pwdsetting_advance_allowleavetime_title, R.string.pwdsetting_advance_allowleavetime_detail_30second,
				R.string.pwdsetting_advance_allowleavetime_detail_30second, 2));

	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
			// btn_menu (the shared layout's back button) and btn_back close this screen.
			case R.id.btn_menu:
			case R.id.btn_back:
				finish();
				break;

			default:
				break;
		}
		// Runs for every click after the local switch, including the ids that finish the screen.
		super.onClickEvent(v);
	}

}
