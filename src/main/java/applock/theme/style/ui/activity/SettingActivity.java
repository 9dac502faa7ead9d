/*
 * Shows the app's settings screen as a list of SettingItem rows drawn by SettingsAdapter, and on
 * each creation either offers a rate dialog or loads an interstitial ad. onCreate first compares a
 * date read from a string resource with today's date and stores the result under the "bool"
 * preference. It then builds the rows and draws a number from 1 to 4: a 4 shows the rate dialog,
 * and any other number loads the ad only if "bool" is true. The static isActive flag is set in
 * onCreate and cleared on menu, back and destroy, and showRateDialog shows its dialog only while
 * the flag is set.
 */
package applock.theme.style.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;

import applock.theme.style.model.SettingItem;
import applock.theme.style.ui.BaseActivity;
import applock.theme.style.ui.applist.SettingsAdapter;
import applock.theme.vault.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class SettingActivity extends BaseActivity {

	/**
	 * Assigned in onCreate before buildItems and setupListView, because the adapter and the rate
	 * dialog both take it as their context.
	 */
	private SettingActivity activity;
	private ListView listView;
	private List<SettingItem> settingItems;
	private SettingsAdapter adapter;
	InterstitialAd interstitialAd;
	Window window;
	/**
	 * Static, so it is shared by every instance of this screen rather than tracking one instance.
	 */
	static Boolean isActive = false;

	SharedPreferences prefs;



	/**
	 * Must run after buildItems, because the adapter is given whatever settingItems holds at this
	 * moment.
	 */
	private void setupListView() {
		listView = (ListView) findViewById(R.id.appsettinglistview);
		adapter = new SettingsAdapter(activity, settingItems);
		listView.setAdapter(adapter);
	}

	/**
	 * List order is display order. Rows with -1 for the icon and both detail ids, and 4 as the
	 * last argument, carry only a title (the normal and advanced headings). The other rows pass an
	 * icon, a title and two detail strings.
	 */
	private void buildItems() {
		settingItems = new ArrayList<SettingItem>();
		settingItems.add(new SettingItem(0, -1, R.string.title_set_normal, -1,
				-1, 4));
		settingItems.add(new SettingItem(1, R.drawable.setting_item_01,
				R.string.server_startlock_title,
				R.string.server_startlock_detail,
				R.string.server_unlock_detail, 0));
		settingItems.add(new SettingItem(3, R.drawable.setting_item_03,
				R.string.pwdsetting_modify_title,
				R.string.pwdsetting_modify_detail,
				R.string.pwdsetting_modify_detail, 1));
		settingItems.add(new SettingItem(4, R.drawable.setting_item_04,
				R.string.pwdsetting_secret_title,
				R.string.pwdsetting_secret_detail,
				R.string.pwdsetting_secret_detail, 1));
		settingItems.add(new SettingItem(20, -1, R.string.title_set_advanced,
				-1, -1, 4));
		settingItems.add(new SettingItem(5, R.drawable.setting_item_05,
				R.string.pwdsetting_advance_uninstallapp_title,
				R.string.pwdsetting_advance_uninstallapp_title,
				R.string.pwdsetting_advance_uninstallapp_title, 1));
		settingItems.add(new SettingItem(21, R.drawable.setting_item_21,
				R.string.pwdsetting_advance_aoturecordpic__title,
				R.string.pwdsetting_advance_aoturecordpic__detail,
				R.string.pwdsetting_advance_noaoturecordpic__detail, 0));
		settingItems.add(new SettingItem(22, R.drawable.setting_item_22,
				R.string.pwdsetting_advance_playwarringsound__title,
				R.string.pwdsetting_advance_playwarringsound__detail,
				R.string.pwdsetting_advance_noplaywarringsound__detail, 0));

		settingItems.add(new SettingItem(24, R.drawable.setting_item_24,
				R.string.pwdsetting_advance_allowleave_title,
				R.string.pwdsetting_advance_allowleave_detail,
				R.string.pwdsetting_advance_noallowleave_detail, 0));
		// This row has no icon and passes the same detail string twice, with 2 as its last
		// argument.
		settingItems.add(new SettingItem(25, -1,
				R.string.pwdsetting_advance_allowleavetime_title,
				R.string.pwdsetting_advance_allowleavetime_detail_30second,
				R.string.pwdsetting_advance_allowleavetime_detail_30second, 2));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isActive = true;
		setContentView(R.layout.activity_appsetting);

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// ads are enabled once the configured date has been reached
		try {
			SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
			// Only the day, month and year are read from the resource, so strDate is midnight of
			// that day.
			Date strDate = dateFormat.parse(getResources().getString(R.string.date));

			Calendar calendar = Calendar.getInstance();
			SimpleDateFormat mdformat = new SimpleDateFormat("dd/MM/yyyy");
			// Formatting today's date and parsing it back drops the time of day, so the comparison
			// is by calendar day only. For example, if the resource date is today and it is 15:00,
			// currDate is today at midnight, compareTo returns 0 and "bool" becomes true.
			String goodDate = mdformat.format(calendar.getTime());
			Date currDate = dateFormat.parse(goodDate);

			// True when the configured date is today or earlier, and false while it is still in
			// the future.
			if (strDate.compareTo(currDate)<=0) {
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("bool", true);
				editor.apply();
			} else {
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("bool", false);
				editor.apply();
			}
		} catch (Exception e) {
			// If the resource does not parse, nothing is written, so "bool" keeps its last stored
			// value, and reads fall back to false if it was never stored.
			e.printStackTrace();

		}

		// Needs the layout set by setContentView, since it looks up a view in it.
		bindClickViews(findViewById(R.id.layout_setting));
		activity = this;
		buildItems();
		setupListView();
		findViewById(R.id.btn_appsetting).setVisibility(View.VISIBLE);





		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			window = getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

			window.setNavigationBarColor(getResources().getColor(android.R.color.black));
		}

		Random random = new Random();

		// one time in four the rate dialog is shown instead of the ad
		int randomNum = random.nextInt((4 - 1) + 1) + 1;
		Log.e("aaaaaaaaaaaaaaaaaaaaaaa", randomNum + "");
		if (randomNum == 4) {
			showRateDialog();

		} else {
			if (prefs.getBoolean("bool", false)) {
				// This only starts the load; the listener attached in loadInterstitialAd receives
				// the ad's events.
				loadInterstitialAd();
				Log.e("bbbbbbbbbbbbbbbbbb", prefs.getBoolean("bool", false) + "");
			}
			Log.e("aaaaaaaaaaaaaaa", prefs.getBoolean("bool", false) + "");

		}


	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
			case R.id.btn_menu:
				finish();
				isActive = false;
				break;
			case R.id.btn_setting:
				startActivity(new Intent(this, SettingExActivity.class));
				break;
			case R.id.btn_appsetting:
				startActivity(new Intent(this, AppSettingActivity.class));
				break;

			default:
				break;
		}
		super.onClickEvent(v);
	}

	@Override
	public void onBackPressed() {
		finish();
		isActive = false;
		super.onBackPressed();
	}

	/**
	 * Creates a new InterstitialAd on each call, replacing the field. The request is tagged for
	 * child-directed treatment, and the listener is attached after loadAd is called.
	 */
	public void loadInterstitialAd() {

		// Create an ad request.
		AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.adUnitId_intersitial));
		interstitialAd.loadAd(adRequest);
		interstitialAd.setAdListener(new SettingAdListener(this));

	}

	protected void showRateDialog() {
		// Not cancelable, so the dialog closes only through its two buttons. Each button's
		// listener is given the dialog so it can act on it.
		final Dialog dialog = new Dialog(activity);
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		dialog.setContentView(R.layout.diloguebox_checkusagestate);
		dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

		Window window = dialog.getWindow();
		Button rateButton = (Button) window.findViewById(R.id.rateus);
		Button laterButton = (Button) window.findViewById(R.id.latter);

		rateButton.setOnClickListener(new RateClickListener(this,
				dialog));

		laterButton.setOnClickListener(new SettingDismissListener(this,
				dialog));

		// Skips showing once the screen has been closed, which clears isActive.
		if (isActive) {
			dialog.show();
		}

	}

	@Override
	protected void onDestroy() {
		isActive = false;
		super.onDestroy();
	}

	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// False when there is no active network; true while it is connected or still connecting.
		return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
	}




}
