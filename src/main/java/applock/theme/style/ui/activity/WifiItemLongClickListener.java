/*
 * A long press on a Wi-Fi row hides any other open edit menu, shows this row's edit layout and
 * records it as the adapter's expanded view. Returning false lets the following click fire, and
 * menuShown makes the click listener skip it.
 */
package applock.theme.style.ui.activity;

import android.view.View;

class WifiItemLongClickListener implements View.OnLongClickListener {
    WifiItemLongClickListener(final WifiLockAdapter adapter, final WifiItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    @Override
    public boolean onLongClick(View v) {
        this.adapter.collapseMenu();
        this.holder.editLayout.setVisibility(View.VISIBLE);
        adapter.expandedView = this.holder.editLayout;
        adapter.menuShown = true;
        return false;
    }
    
    final WifiLockAdapter adapter;
    private final WifiItemViewHolder holder;
}
