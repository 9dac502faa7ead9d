/*
 * Shows first-run setup pages in a ViewPager backed by StepPagerAdapter, with one dot indicator
 * per page under the pager. onCreate styles the system bars and sets the layout, then attaches the
 * adapter, builds the dots from the adapter's page count and registers StepPageChangeListener with
 * this activity. The skip and step buttons both open a dialog offering pattern or number, and each
 * choice is handled by a listener that receives this activity. The first-run flag from AppPrefs is
 * read once into isFirstRun.
 */
package applock.theme.style.ui.activity;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import applock.theme.style.AppLockApplication;
import applock.theme.style.ui.BaseActivity;
import applock.theme.style.util.DensityUtil;
import applock.theme.style.util.AppPrefs;
import applock.theme.vault.R;

import java.util.ArrayList;
import java.util.List;

public class StepActivity extends BaseActivity {

	/**
	 * Taken when the instance is constructed, before onCreate runs.
	 */
	AppLockApplication application = AppLockApplication.getInstance();

	StepActivity activity;
	private ViewPager viewPager;
	private PagerAdapter pagerAdapter;
	LayoutInflater inflater;
	boolean isFirstRun;
	Window window;

	/**
	 * Index i holds the dot for page i; addPoints replaces the list on each call.
	 */
	List<ImageView> pointViews;
	private LinearLayout pointsLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// On Lollipop and later both blocks run, so the flags are cleared twice, and only the
		// second block sets the black bar colors.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			window = getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			window = getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			window.setNavigationBarColor(getResources().getColor(android.R.color.black));
			window.setStatusBarColor(getResources().getColor(android.R.color.black));
		}

		setContentView(R.layout.activity_step);
		// bindClickViews looks up a view in activity_step, so it must follow setContentView.
		bindClickViews(findViewById(R.id.layout_setting));
		activity = this;

		isFirstRun = AppPrefs.isFirstRun();

		inflater = LayoutInflater.from(this);

		viewPager = (ViewPager) findViewById(R.id.vp_step);
		pagerAdapter = new StepPagerAdapter(this);

		viewPager.setAdapter(pagerAdapter);

		// The dot count comes from the adapter, so it always matches the number of pages at this
		// point.
		addPoints(pagerAdapter.getCount());
		viewPager.setOnPageChangeListener(new StepPageChangeListener(
				this));

	}

	/**
	 * Clears any existing dots first, so calling it again does not stack a second row. Each dot is
	 * 24 by 16 dp, converted to pixels through DensityUtil. For example, with three pages it adds
	 * three views, with the first one white and the other two green.
	 */
	private void addPoints(int size) {
		pointsLayout = (LinearLayout) findViewById(R.id.layout_point);
		pointsLayout.removeAllViews();
		pointViews = new ArrayList<ImageView>();
		int width = DensityUtil.dip2px(activity, 24);
		int height = DensityUtil.dip2px(activity, 16);
		for (int i = 0; i < size; i++) {
			ImageView view = new ImageView(activity);
			view.setScaleType(ScaleType.CENTER_INSIDE);
			LayoutParams params = new LayoutParams(width, height);
			if (i == 0)
				view.setImageResource(R.drawable.pager_point_white);
			else
				view.setImageResource(R.drawable.pager_point_green);
			pointsLayout.addView(view, params);
			pointViews.add(view);
		}
	}



	@Override
	public void onClickEvent(View v) {

		// Both buttons open the same dialog, and any other id falls through to the base handling
		// only.
		switch (v.getId()) {
			case R.id.btn_skip:
				showChoiceDialog();
				break;

			case R.id.btn_step:
				showChoiceDialog();

				break;


		}
		super.onClickEvent(v);
	}



	private void showChoiceDialog(){
		// Each call builds a new dialog. It is not cancelable, so only the pattern or number
		// choice leads on.
		final Dialog d = new Dialog(activity);
		d.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		d.setCancelable(false);
		d.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		d.setContentView(R.layout.diloguebox);
		d.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT);

		Window window = d.getWindow();
		// Looked up through the dialog's window, because these views live in the dialog layout,
		// not in the activity's layout.
		ImageView gesture = (ImageView) window.findViewById(R.id.ch_pattern);
		ImageView number = (ImageView) window.findViewById(R.id.ch_number);

		gesture.setOnClickListener(new StepGestureClickListener(this));

		number.setOnClickListener(new StepNumberClickListener(this));

		d.show();
	}


}
