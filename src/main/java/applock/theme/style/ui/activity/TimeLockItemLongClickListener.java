/*
 * Shows the edit buttons of the long-pressed time-lock row and hides any edit layer that was open
 * before. It records the shown layer and enters edit mode on the shared adapter.
 */
package applock.theme.style.ui.activity;

import android.view.View;

class TimeLockItemLongClickListener implements View.OnLongClickListener {

    final TimeLockAdapter adapter;
    private final TimeLockViewHolder holder;

    TimeLockItemLongClickListener(TimeLockAdapter adapter, TimeLockViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        adapter.hideEditLayer();
        holder.editLayout.setVisibility(View.VISIBLE);
        adapter.editingView = holder.editLayout;
        adapter.editMode = true;
        // Returning false leaves the long press unconsumed. The click that follows then reaches
        // TimeLockItemClickListener, which sees editMode and only clears it.
        return false;
    }

}
