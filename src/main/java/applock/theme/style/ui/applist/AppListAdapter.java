/*
 * Backs the app lock list. The constructor initialises an AppLockController and copies its lock
 * infos; getView then binds each row's icon, label, package name and checkbox. Each row click gets
 * a LockToggleListener built with this adapter and that row's CommLockInfo. The adapter is also
 * the default AppLockEventListener, turning lock and unlock events into the controller's add and
 * remove calls. sortBy reloads from the controller before ordering, so it also picks up changes
 * made since construction.
 */
package applock.theme.style.ui.applist;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import applock.theme.style.data.CommLockInfo;
import applock.theme.style.service.AppLockController;
import applock.theme.style.util.DebugLog;
import applock.theme.style.util.LabelNormalizer;
import applock.theme.vault.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import android.widget.CheckBox;

/**
 * The installed apps with a lock checkbox. A row tap goes through LockToggleListener to
 * eventListener, which locks or unlocks the app through AppLockController.
 */
public class AppListAdapter extends BaseAdapter implements AppLockEventListener {
    private LayoutInflater inflater;
    private PackageManager packageManager;
    private AppLockController controller;
    private List<CommLockInfo> apps;
    /**
     * Starts as this adapter, so events reach the controller unless other code in this package
     * assigns another listener.
     */
    AppLockEventListener eventListener = this;

    public AppListAdapter(Activity activity) {
        this.inflater = LayoutInflater.from(activity);
        this.packageManager = activity.getPackageManager();
        this.controller = new AppLockController(activity);
        this.controller.init();
        // The list is copied into a new ArrayList, so sorting here never reorders the controller's
        // own list.
        this.apps = new ArrayList<CommLockInfo>(controller.getAllLockInfos());
    }

    @Override
    public void onAppLocked(String packageName) {
        controller.addLockApp(packageName);
    }

    @Override
    public void onAppUnlocked(String packageName) {
        controller.removeLockApp(packageName);
    }

    void reportEvent(String action, String packageName) {
        DebugLog.debug("AppListAdapter", action + ":" + packageName);
    }

    /** 1 = the order the apps were loaded in, 2 = alphabetical by label. */
    public void sortBy(int mode) {
        // Reloading first means mode 1 restores load order after an earlier alphabetical sort; any
        // mode other than 2 keeps that order.
        apps = new ArrayList<CommLockInfo>(controller.getAllLockInfos());
        if (mode == 2) {
            Collections.sort(apps, new Comparator<CommLockInfo>() {
                @Override
                public int compare(CommLockInfo a, CommLockInfo b) {
                    // Normalised labels are compared ignoring case, so 'camera' and 'Camera' are
                    // equal and, as Collections.sort is stable, keep their load order.
                    return label(a).compareToIgnoreCase(label(b));
                }
            });
        }
        notifyDataSetChanged();
    }

    private String label(CommLockInfo info) {
        // Requires ApplicationInfo; the label is loaded from PackageManager on every comparison,
        // not cached.
        return LabelNormalizer.normalize(String.valueOf(info.getAppInfo().loadLabel(packageManager)));
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppViewHolder vh;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_applock, parent, false);
            vh = new AppViewHolder(this);
            vh.rootView = convertView;
            vh.icon = (ImageView) convertView.findViewById(R.id.iv_app_icon);
            vh.lockCheckBox = (CheckBox) convertView.findViewById(R.id.cb_app_lock);
            vh.titleView = (TextView) convertView.findViewById(R.id.tv_app_name);
            vh.detailView = (TextView) convertView.findViewById(R.id.tv_app_detail);
            convertView.setTag(vh);
        } else {
            vh = (AppViewHolder) convertView.getTag();
        }
        CommLockInfo info = apps.get(position);
        // Icon and label are loaded from PackageManager each time a row is bound.
        vh.icon.setImageDrawable(info.getAppInfo().loadIcon(packageManager));
        vh.titleView.setText(info.getAppInfo().loadLabel(packageManager));
        vh.detailView.setText(info.getPackageName());
        vh.lockCheckBox.setChecked(info.getIsLocked());
        // A new listener on every bind ties a recycled row to the app it now shows, so a tap never
        // acts on the row's previous app.
        vh.rootView.setOnClickListener(new LockToggleListener(this, info));
        return convertView;
    }
}
