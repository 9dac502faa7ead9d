/*
 * Lays a list of apps out as pages of a ViewPager, each page a GridView fed by an inner
 * BaseAdapter that views a slice of the shared apps list starting at page * pageSize. Labels and
 * icons are resolved once into lists parallel to apps, so index i in labels, icons and apps means
 * the same app. A tap on a cell maps it back to its global index, flips that app's lock flag,
 * updates the shared locked set, tells the store and then the counter, and refreshes that page's
 * grid.
 */
package applock.theme.style.ui.applist;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import applock.theme.style.data.CommLockInfo;
import applock.theme.vault.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Pages of a 4-column grid of apps, rows rows to a page. A tap ticks or unticks the app: its
 * isLocked flag and the ticked set follow, and the counter and the store listener hear of it.
 * Labels and icons are read in the constructor, which runs on a worker thread; views are made
 * only in instantiateItem.
 */
public class AppGridPagerAdapter extends PagerAdapter {
    private static final int COLUMNS = 4;

    private Context context;
    private List<CommLockInfo> apps;
    private AppLockEventListener counter;
    private Set<String> lockedSet;
    private AppLockEventListener store;
    private int pageSize;
    /**
     * Parallel to apps: filled in the constructor in the same order and not changed afterwards, so
     * apps must keep its order and size while this adapter is in use.
     */
    private List<String> labels = new ArrayList<String>();
    private List<Drawable> icons = new ArrayList<Drawable>();

    public AppGridPagerAdapter(Context context, List<CommLockInfo> apps, AppLockEventListener counter,
            Set<String> lockedSet, AppLockEventListener store, int rows) {
        this.context = context;
        this.apps = apps;
        this.counter = counter;
        this.lockedSet = lockedSet;
        this.store = store;
        // Apps per page, e.g. 3 rows give 12; rows must be at least 1, since getPageCount divides
        // by this value.
        this.pageSize = COLUMNS * rows;
        PackageManager pm = context.getPackageManager();
        for (CommLockInfo info : apps) {
            // Without ApplicationInfo the package name becomes the label and the icon is null,
            // which leaves that cell's ImageView empty.
            labels.add(info.getAppInfo() != null ? info.getAppInfo().loadLabel(pm).toString() : info.getPackageName());
            icons.add(info.getAppInfo() != null ? info.getAppInfo().loadIcon(pm) : null);
        }
    }

    public int getPageCount() {
        // Ceiling division: 25 apps at 12 per page give (25 + 11) / 12 = 3 pages, the last holding
        // 1 app; an empty list gives 0 pages.
        return (apps.size() + pageSize - 1) / pageSize;
    }

    @Override
    public int getCount() {
        return getPageCount();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int page) {
        GridView grid = new GridView(context);
        grid.setNumColumns(COLUMNS);
        // The page adapter starts at this page's first global index, e.g. page 2 at 12 per page
        // starts at app 24.
        final PageAdapter adapter = new PageAdapter(page * pageSize);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position counts from the start of this page, so the page offset is added back:
                // position 3 on page 1 at 12 per page is app 15.
                toggle(page * pageSize + position);
                // Each app appears on exactly one page, so refreshing this page's grid is enough
                // to show the new tick.
                adapter.notifyDataSetChanged();
            }
        });
        // The grid is itself the key object returned, which is why isViewFromObject compares by
        // identity.
        container.addView(grid);
        return grid;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private void toggle(int index) {
        CommLockInfo info = apps.get(index);
        String pkg = info.getPackageName();
        // The new state is the inverse of the app's own flag, not of lockedSet membership; the add
        // or remove below keeps the two in step.
        boolean locked = !info.getIsLocked();
        info.setIsLocked(locked);
        if (locked) {
            lockedSet.add(pkg);
        } else {
            lockedSet.remove(pkg);
        }
        // The store hears first, then the counter; a null listener is skipped, so either may be
        // omitted.
        for (AppLockEventListener listener : new AppLockEventListener[]{store, counter}) {
            if (listener == null) {
                continue;
            }
            if (locked) {
                listener.onAppLocked(pkg);
            } else {
                listener.onAppUnlocked(pkg);
            }
        }
    }

    /** The apps of one page. */
    private class PageAdapter extends BaseAdapter {
        private int first;

        PageAdapter(int first) {
            this.first = first;
        }

        @Override
        public int getCount() {
            // The last page holds the remainder: with 25 apps at 12 per page, the page starting at
            // 24 shows min(12, 1) = 1 cell.
            return Math.min(pageSize, apps.size() - first);
        }

        @Override
        public Object getItem(int position) {
            return apps.get(first + position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_app_grid, parent, false);
            }
            // Global index into apps and into the parallel label and icon lists.
            int index = first + position;
            ((ImageView) convertView.findViewById(R.id.iv_icon)).setImageDrawable(icons.get(index));
            ((TextView) convertView.findViewById(R.id.tv_name)).setText(labels.get(index));
            convertView.findViewById(R.id.iv_check).setVisibility(apps.get(index).getIsLocked() ? View.VISIBLE : View.INVISIBLE);
            return convertView;
        }
    }
}
