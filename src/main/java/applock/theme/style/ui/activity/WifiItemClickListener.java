/*
 * Handles clicks inside one Wi-Fi lock row, bound to that row's lock entry. The check button flips
 * the lock on or off and saves it. The row body opens app selection for that network, and the
 * delete button removes the lock together with its locked-app records; the edit button does
 * nothing.
 */
package applock.theme.style.ui.activity;

import android.content.Intent;
import android.view.View;

import applock.theme.style.data.WIFILockManager;
import applock.theme.vault.R;

class WifiItemClickListener implements View.OnClickListener {
    public WifiItemClickListener(WifiLockAdapter adapter, WIFILockManager lock) {
        this.adapter = adapter;
        this.lock = lock;
    }

    private void toggleOn() {
        if (this.lock.getIsOn()) {
            this.lock.setIsOn(false);
        } else {
            this.lock.setIsOn(true);
        }
        // The new state is saved through the host's Wi-Fi service before the list is redrawn, so
        // the rebind reads the updated value.
        adapter.hostActivity.wifiService.saveManager(this.lock);
        this.adapter.notifyDataSetChanged();
    }

    private void openChooseApps() {
           Intent intent = new Intent(adapter.hostActivity.activity, ChooseAppsActivity.class);
           intent.putExtra("app_list_flag", 2);
           intent.putExtra("ext_wifi_id", this.lock.getId());
           intent.putExtra("model_name", this.lock.getSsidName());
           adapter.hostActivity.startActivity(intent);
    }

    private void onEdit() {
    }

    private void deleteLock() {
        // The lock is removed first, then its locked-app entries, then its entry in the adapter's
        // own list, so the row count drops on the next notify.
        this.adapter.hostActivity.wifiService.deleteManager(this.lock);
        this.adapter.hostActivity.wifiLockStore.removeLockInfosByManager(this.lock);
        this.adapter.locks.remove(this.lock);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // a click right after a long press only consumes the pending menu state
        if (this.adapter.menuShown) {
            adapter.menuShown = false;
        } else {
            // Any other click first hides whichever edit menu is open, then acts on the id of the
            // clicked view.
            this.adapter.collapseMenu();
            switch(v.getId()) {
                case R.id.btn_check:
                    toggleOn();
                    break;
                case R.id.layout_item:
                    openChooseApps();
                    break;
                case R.id.btn_edit:
                    onEdit();
                    break;
                case R.id.btn_del:
                    deleteLock();
                    break;
            }
        }
    }

    WIFILockManager lock;
    final WifiLockAdapter adapter;
}
