/*
 * Help screen that, on confirmation, turns off the show-help preference, opens the app chooser for
 * the user lock list and closes itself.
 */
package applock.theme.style.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import applock.theme.style.util.AppPrefs;
import applock.theme.style.util.LocaleUtils;
import applock.theme.style.ui.BaseActivity;
import applock.theme.vault.R;

public class UserHelpActivity extends BaseActivity {

	@Override
	public void onClickEvent(View view) {
		Intent intent;
		switch (view.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_none:
			AppPrefs.setShowUserHelp(false);
			intent = new Intent(this, ChooseAppsActivity.class);
			// Mode flag 3 with the lock_user title picks the chooser's mode for this list, while
			// the Wi-Fi editor uses 2.
			intent.putExtra("app_list_flag", 3);
			intent.putExtra("model_name", getString(R.string.lock_user));

			startActivity(intent);
			// Finishing removes this screen from the back stack, so pressing back in the chooser
			// does not return here.
			finish();
			break;
		default:
			break;
		}
		super.onClickEvent(view);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_help);
	}

	@Override
	protected void onResume() {
		// Chinese locales swap in a localized tips image on every resume.
		if (LocaleUtils.isChinese()) {
			ImageView imgTips = (ImageView) findViewById(R.id.iv_tips);
			imgTips.setImageResource(R.drawable.guest_pic_cn);
		}
		super.onResume();
	}

}
