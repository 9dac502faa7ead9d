/*
 * Lists the saved time locks and opens the editor to add one. The stores, list and adapter are
 * rebuilt in every onResume, so locks added in TimeLockEditActivity appear on return, while
 * onCreate only looks up views. The adapter, stores and checkedListener are package-visible for
 * the helper classes that receive this activity.
 */
package applock.theme.style.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;

import applock.theme.style.util.LocaleUtils;
import applock.theme.style.data.TimeManagerInfo;
import applock.theme.style.service.TimeLockStore;
import applock.theme.style.service.TimeManagerStore;
import applock.theme.style.ui.BaseActivity;
import applock.theme.vault.R;

import java.util.List;

public class TimeLockMgrActivity extends BaseActivity {
	/**
	 * Set to this in onCreate and used as the Context for intents and stores.
	 */
	TimeLockMgrActivity activity;
	private ListView listView;
	TimeLockAdapter adapter;
	private View emptyLayout;

	/**
	 * Built when the fields are initialised, before onCreate, with this activity passed in.
	 */
	CompoundButton.OnCheckedChangeListener checkedListener = new TimeLockMgrSwitchListener(this);

	TimeManagerStore timeManagerStore;
	TimeLockStore timeLockStore;

	private void openTimeLockEditor() {
		Intent intent = new Intent(activity, TimeLockEditActivity.class);
		startActivity(intent);
	}

	@Override
	public void onClickEvent(View view) {
		// The add button and the empty-state button open the same editor. The base handler still
		// runs afterwards for every click.
		switch (view.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_add_timelock:
			openTimeLockEditor();
			break;
		case R.id.btn_none:
			openTimeLockEditor();
			break;

		default:
			break;
		}
		super.onClickEvent(view);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_timelock_mgr);
		activity = this;

		listView = (ListView) findViewById(R.id.listview);
		emptyLayout = findViewById(R.id.layout_none);

	}

	@Override
	protected void onResume() {
		// Chinese locales get a localized tips image.
		if (LocaleUtils.isChinese()) {
			ImageView imgTips = (ImageView) findViewById(R.id.iv_tips);
			imgTips.setImageResource(R.drawable.time_pic_cn);
		}
		timeManagerStore = new TimeManagerStore(activity);
		timeLockStore = new TimeLockStore(activity);

		List<TimeManagerInfo> timeLocks = timeManagerStore.getAll();
		adapter = new TimeLockAdapter(this, activity, timeLocks);
		listView.setAdapter(adapter);
		listView.setOnTouchListener(new TimeLockMgrTouchListener(this));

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
