/*
 * Handles taps on a time-lock row, its edit button, its delete button and its check area for a
 * single TimeManagerInfo. A tap made while editMode is set only clears that flag. Other taps hide
 * the open edit layer and then open the app chooser, open the editor, or delete the entry,
 * depending on which view was tapped.
 */
package applock.theme.style.ui.activity;

import android.content.Intent;
import android.view.View;

import applock.theme.style.util.PasswordHasher;
import applock.theme.style.data.TimeManagerInfo;
import applock.theme.vault.R;

class TimeLockItemClickListener implements View.OnClickListener {

    final TimeLockAdapter adapter;

    TimeManagerInfo info;

    public TimeLockItemClickListener(TimeLockAdapter adapter, TimeManagerInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    private void openChooseApps() {
        String strStart =  PasswordHasher.formatTime(info.getStartTime());
        String strEnd =  PasswordHasher.formatTime(info.getEndTime());
        Intent intent = new Intent(adapter.activity.activity, ChooseAppsActivity.class);
        intent.putExtra("app_list_flag", 1);
        intent.putExtra("ext_time_id", info.getId());
        // The chooser gets flag 1, the entry id, and a name made of the two formatted times joined
        // by a hyphen.
        intent.putExtra("model_name", strStart + "-" + strEnd);
        adapter.activity.startActivity(intent);
    }

    private void openEditActivity() {
        Intent intent = new Intent(adapter.activity.activity, TimeLockEditActivity.class);
        intent.putExtra("lock_time_id", info.getId());
        adapter.activity.startActivity(intent);
    }

    private void deleteTimeLock() {

        // The entry and its app links are deleted from both stores first. Then this object is
        // removed from the adapter's list, which uses equals to find it, and the list is redrawn.
        adapter.activity.timeManagerStore.deleteById(info.getId());
        adapter.activity.timeLockStore.deleteByTimeManager(info);
        adapter.timeInfos.remove(info);
        adapter.notifyDataSetChanged();
        // The layout_none view is shown once the last entry is gone. This method never hides it
        // again.
        if (adapter.timeInfos.isEmpty()) {
            adapter.activity.findViewById(R.id.layout_none).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // the click that ends a long press only leaves edit mode
        if (adapter.editMode) {
            adapter.editMode = false;
        } else {
            adapter.hideEditLayer();
            // Any other id, such as the check area's btn_check, gets no action beyond the edit
            // layer being hidden.
            switch (view.getId()) {
                case R.id.layout_item:
                    openChooseApps();
                    break;
                case R.id.btn_edit:
                    openEditActivity();
                    break;
                case R.id.btn_del:
                    deleteTimeLock();
                    break;
            }
        }
    }
}
