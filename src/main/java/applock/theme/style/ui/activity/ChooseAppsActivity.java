/*
 * Reuses AppLockActivity's grid but overrides loadApps to pick the list and the listeners from the
 * intent extras. It shows a count of ticked apps that starts at the number already locked.
 */
package applock.theme.style.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import applock.theme.style.AppLockApplication;
import applock.theme.style.data.CommLockInfo;
import applock.theme.style.data.TimeManagerInfo;
import applock.theme.style.service.AppLockController;
import applock.theme.style.service.TimeLockStore;
import applock.theme.style.service.TimeManagerStore;
import applock.theme.style.service.VisitorManager;
import applock.theme.style.service.WifiLockInfoManager;
import applock.theme.style.service.WifiLockService;
import applock.theme.vault.R;

import java.util.Collections;

/**
 * The app grid for one mode, titled by "model_name": "app_list_flag" 1 is a time lock
 * ("ext_time_id"), 2 a Wi-Fi lock ("ext_wifi_id"), 3 visitor mode. Each tick is saved at once by
 * that mode's listener. Opened by an editor with no id, the ticks go back through the
 * application's chosen apps.
 */
public class ChooseAppsActivity extends AppLockActivity {
    TextView countText;
    int selectedCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate has already run loadApps and filled lockedSet from the list's locked
        // flags, so its size is the starting count.
        selectedCount = lockedSet.size();
        countText.setText(selectedCount + "");
    }

    @Override
    void loadApps() {
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("model_name"));
        // These views come from the content view that super.onCreate sets before it calls
        // loadApps.
        countText = (TextView) findViewById(R.id.tv_count);
        countText.setVisibility(View.VISIBLE);
        // Set before the branch so every mode counts ticks, except visitor mode, which clears it.
        countListener = new ChooseAppsCountUpdater(this);

        int flag = getIntent().getIntExtra("app_list_flag", 0);
        // A mode needs both its flag and its id; flag 1 without ext_time_id, for example, falls
        // through to the chosen-apps list.
        if (flag == 1 && getIntent().hasExtra("ext_time_id")) {
            TimeManagerStore timeManagerStore = new TimeManagerStore(this);
            TimeManagerInfo tm = timeManagerStore.getById(getIntent().getLongExtra("ext_time_id", 0));
            appList = timeManagerStore.getLockedAppsFor(tm);
            selectionStore = new ItemSelectListener(this, new TimeLockStore(this), tm);
        } else if (flag == 2 && getIntent().hasExtra("ext_wifi_id")) {
            WifiLockService wifiService = new WifiLockService(this);
            long id = getIntent().getLongExtra("ext_wifi_id", 0);
            appList = wifiService.getAppLockList(id);
            selectionStore = new WifiLockCallback(this, wifiService.findManagerById(id), new WifiLockInfoManager(this));
        } else if (flag == 3) {
            appList = new VisitorManager(this).getAppLockList();
            // it counts as well as saves
            selectionStore = new ChooseAppsServiceCounterListener(this, new VisitorManager(this));
            // Cleared so that one tick is not counted twice.
            countListener = null;
        } else {
            // The chosen list lives on the application, so its ticks outlast this screen; the
            // first time it is null, it is built from all apps with every tick cleared, sorted,
            // then stored for later opens.
            appList = AppLockApplication.getInstance().getChosenApps();
            if (appList == null) {
                AppLockController controller = new AppLockController(this);
                controller.init();
                appList = controller.getAllLockInfos();
                for (CommLockInfo info : appList) {
                    info.setIsLocked(false);
                }
                Collections.sort(appList, AppLockApplication.commLockInfoComparator);
                AppLockApplication.getInstance().setChosenApps(appList);
            }
        }
    }
}
