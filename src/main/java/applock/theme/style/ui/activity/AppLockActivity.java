/*
 * Gets the app list and the tick listener through loadApps and records which packages are already
 * locked. It then starts AppLockLoadThread, which builds the grid away from the main thread and
 * hands it to AppLockHandler. Subclasses change the list and the listeners by overriding loadApps.
 */
package applock.theme.style.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import applock.theme.style.AppLockApplication;
import applock.theme.style.data.CommLockInfo;
import applock.theme.style.service.AppLockController;
import applock.theme.style.ui.BaseActivity;
import applock.theme.style.ui.applist.AppGridPagerAdapter;
import applock.theme.style.ui.applist.AppLockEventListener;
import applock.theme.vault.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The paged grid of apps: a tick locks the app through AppLockController. The grid is built on
 * AppLockLoadThread and attached by AppLockHandler, which also lays out one dot per page.
 */
public class AppLockActivity extends BaseActivity {
    Context context;
    List<CommLockInfo> appList;
    /** Hears each tick to count it, where the screen shows a count. */
    AppLockEventListener countListener;
    /** The ticked packages. */
    Set<String> lockedSet = new HashSet<String>();
    /** Saves each tick. */
    AppLockEventListener selectionStore;
    AppGridPagerAdapter pagerAdapter;
    Handler handler = new AppLockHandler(this);
    ViewPager viewPager;
    List<ImageView> pageDots = new ArrayList<ImageView>();
    private LinearLayout dotsLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_grid);
        context = this;
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        dotsLayout = (LinearLayout) findViewById(R.id.layout_dots);

        // loadApps must run before the loop because it fills appList; a subclass override also
        // runs here, after setContentView, so its findViewById calls find their views.
        loadApps();
        for (CommLockInfo info : appList) {
            if (info.getIsLocked()) {
                lockedSet.add(info.getPackageName());
            }
        }
        new AppLockLoadThread(this).start();
    }

    /** The apps, ticked where locked, and the listener that locks and unlocks them. */
    void loadApps() {
        AppLockController controller = new AppLockController(this);
        controller.init();
        appList = controller.getAllLockInfos();
        // Sorting with the application's comparator gives the pages that comparator's order.
        Collections.sort(appList, AppLockApplication.commLockInfoComparator);
        selectionStore = new AppLockActivityListener(this, controller);
    }

    /** One dot per page, the first one lit. */
    void addPageDots(int pageCount) {
        for (int i = 0; i < pageCount; i++) {
            ImageView dot = new ImageView(this);
            // The white dot marks the current page, so only dot 0 starts white and the rest are
            // green; for 3 pages this adds white, green, green.
            dot.setImageResource(i == 0 ? R.drawable.pager_point_white : R.drawable.pager_point_green);
            dotsLayout.addView(dot);
            pageDots.add(dot);
        }
    }

    @Override
    public void onClickEvent(View view) {
        if (view.getId() == R.id.btn_back) {
            finish();
        }
        // Other ids fall through to the base hook, which does nothing here.
        super.onClickEvent(view);
    }
}
