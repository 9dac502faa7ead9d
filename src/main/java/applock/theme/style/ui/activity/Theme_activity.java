/*
 * Shows a theme picker with two tabs in a ViewPager backed by ThemePagerAdapter, plus two buttons
 * that switch tabs and a menu view that closes the screen, each through a listener given this
 * activity. If the launching intent carries a "theme1" extra, it opens on the second tab with the
 * pin button highlighted. The screen finishes whenever it is paused.
 */
package applock.theme.style.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import applock.theme.style.tabview.ThemePagerAdapter;
import applock.theme.style.ui.widget.actionview.ActionView;
import applock.theme.vault.R;

public class Theme_activity extends FragmentActivity {
	String selectedTheme = null;
	Button gestureButton;
	Button pinButton;
	ViewPager pager;
	ActionView menuButton;
	private ThemePagerAdapter tabAdapter;
	Window window;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			window = getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

			window.setNavigationBarColor(getResources().getColor(android.R.color.black));
		}

		setContentView(R.layout.activity_theme);
		// With no extras, getExtras returns null. The exception is swallowed, so selectedTheme
		// stays null and the first tab is shown.
		try {
			selectedTheme = getIntent().getExtras().getString("theme1");
		} catch (Exception e) {
		}
		gestureButton = (Button) findViewById(R.id.ges);
		pinButton = (Button) findViewById(R.id.pin);
		pager = (ViewPager) findViewById(R.id.pager);
		menuButton = (ActionView) findViewById(R.id.btn_menu);
		tabAdapter = new ThemePagerAdapter(getSupportFragmentManager());
		menuButton.setOnClickListener(new ThemeCloseListener(this));
		pager.setAdapter(tabAdapter);
		gestureButton.setOnClickListener(new ThemeFirstTabClickListener(
				this));
		pinButton.setOnClickListener(new ThemeSecondTabClickListener(this));
		if (selectedTheme != null) {
			// Marks the second tab as selected: the pin button gets 20sp opaque white text, and
			// the gesture button gets 18sp white text with 0x90 alpha.
			pager.setCurrentItem(1);
			pinButton.setTextSize(20);
			gestureButton.setTextSize(18);
			pinButton.setTextColor(0xFFFFFFFF);
			gestureButton.setTextColor(0x90FFFFFF);
		}

		pager.setOnPageChangeListener(new ThemePageChangeListener(this));
	}

	@Override
	protected void onPause() {
		// Finishing on every pause means any move away from this screen ends it, instead of
		// leaving it in the back stack.
		finish();
		super.onPause();
	}
}
