/*
 * Supplies the two pages of a ViewPager: an app-lock list with sort headers and a safe-box list.
 * Both page views are built once in the constructor and kept in a list, so the pager adds and
 * removes the same views instead of inflating new ones. SortClickListener re-sorts the app list
 * from the header, and refreshSafeBox lets the host redraw the safe-box list after its data
 * changes.
 */
package applock.theme.style.ui.applist;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import applock.theme.vault.R;

import java.util.ArrayList;
import java.util.List;

public class LockPagerAdapter extends PagerAdapter {
	private Activity activity;
	private LayoutInflater inflater;
	/**
	 * Page views in pager order; the list is not changed after initPages, so getCount returns two.
	 */
	private List<View> pages;
	private PackageManager packageManager;

	private SafeBoxAdapter safeBoxAdapter;

	public LockPagerAdapter(Activity activity) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(this.activity);
		this.packageManager = this.activity.getPackageManager();
		initPages();
	}

	/**
	 * The lock page is added first, so position 0 is the app list and position 1 is the safe box.
	 * The safe box is only built first, so safeBoxAdapter exists before either page is used.
	 */
	private void initPages() {
		pages = new ArrayList<View>();
		View pageSafeBox = createSafeBoxPage();
		View pageLock = createAppLockPage();
		pages.add(pageLock);
		pages.add(pageSafeBox);

	}

	@SuppressLint("InflateParams")
	private View createAppLockPage() {
		View page = inflater.inflate(R.layout.pager_applock, null);
		ListView appList = (ListView) page.findViewById(R.id.lv_apps);

		AppListAdapter adapter = new AppListAdapter(this.activity);
		View header = inflater.inflate(R.layout.pager_applock_header, null);
		TextView sortAlpha = (TextView) header.findViewById(R.id.sort_alpha);
		TextView sortDefault = (TextView) header
				.findViewById(R.id.sort_default);
		int colorAlpha = activity.getResources().getColor(R.color.text_red);
		int colorDefault = activity.getResources().getColor(R.color.md_black_1);
		// One listener serves both labels and tells them apart by view id.
		SortClickListener listener = new SortClickListener(this, sortAlpha,
				colorAlpha, sortDefault, colorDefault, adapter);
		sortAlpha.setOnClickListener(listener);
		sortDefault.setOnClickListener(listener);
		// The header is added before setAdapter, which ListView requires on older platform
		// versions for a header to appear.
		appList.addHeaderView(header);
		appList.setAdapter(adapter);
		return page;
	}

	@SuppressLint("InflateParams")
	private View createSafeBoxPage() {
		this.safeBoxAdapter = new SafeBoxAdapter(this.activity);

		View page = inflater.inflate(R.layout.pager_safebox, null);
		ListView boxList = (ListView) page.findViewById(R.id.lv_boxes);

		boxList.setAdapter(this.safeBoxAdapter);
		return page;
	}

	@Override
	public int getCount() {
		return this.pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// This works because instantiateItem returns the page view itself as the key object.
		return view == object;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(pages.get(position), 0);
		return pages.get(position);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(pages.get(position));
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public void startUpdate(View container) {
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		// Nothing is saved, so restoreState has nothing to read back.
		return null;
	}

	public void refreshSafeBox() {
		if (this.safeBoxAdapter != null) {
			this.safeBoxAdapter.notifyDataSetChanged();
		}
	}

}
