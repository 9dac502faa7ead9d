/*
 * Toggles an app's lock from its list row. Based on the lock state held by the row's CommLockInfo,
 * it flips the checkbox, tells the adapter's event listener, and reports a lock or unlock event
 * with the package name.
 */
package applock.theme.style.ui.applist;

import android.view.View;

import applock.theme.style.data.CommLockInfo;

class LockToggleListener implements View.OnClickListener {
    final AppListAdapter adapter;
	private CommLockInfo lockInfo;
	
	public LockToggleListener(AppListAdapter adapter, CommLockInfo lockInfo) {
        this.adapter = adapter;
		this.lockInfo = lockInfo;
	}

	@Override
	public void onClick(View v) {
		// The clicked view must carry the row's AppViewHolder as its tag, or this cast fails.
		AppViewHolder vh = (AppViewHolder) v.getTag();
		if (lockInfo.getIsLocked()) {
			vh.lockCheckBox.setChecked(false);
			adapter.eventListener.onAppUnlocked(lockInfo.getPackageName());
			adapter.reportEvent("unlock", lockInfo.getPackageName());
		} else {
			vh.lockCheckBox.setChecked(true);
			adapter.eventListener.onAppLocked(lockInfo.getPackageName());
			adapter.reportEvent("lock",lockInfo.getPackageName());
		}
	}
}
