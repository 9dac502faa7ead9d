/*
 * Handles a confirmed clear of the private log: deletes every record in the store, reloads the
 * adapter's items from it and then shows either the empty view or the list, depending on what
 * remains.
 */
package applock.theme.style.ui.activity;

import android.view.View;

class ClearLogConfirmListener implements View.OnClickListener {
    final ClearLogClickListener clickListener;

    ClearLogConfirmListener(ClearLogClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        this.clickListener.activity.privateStore.deleteAll();
        // The adapter is reloaded from the store rather than cleared in place, so it matches
        // whatever the store still holds.
        this.clickListener.activity.listAdapter.items = this.clickListener.activity.privateStore.loadAll();
        this.clickListener.activity.listAdapter.notifyDataSetChanged();
        // loadAll is queried again. A size of zero hides the list and the progress bar, makes the
        // clear button invisible and shows the empty view.
        if (this.clickListener.activity.privateStore.loadAll().size() == 0) {
            this.clickListener.activity.privateList.setVisibility(View.GONE);
            this.clickListener.activity.progressBar.setVisibility(View.GONE);
            this.clickListener.activity.emptyView.setVisibility(View.VISIBLE);
            this.clickListener.activity.clearButton.setVisibility(View.INVISIBLE);
            return;
        }
        this.clickListener.activity.emptyView.setVisibility(View.GONE);
        this.clickListener.activity.privateList.setVisibility(View.VISIBLE);
        this.clickListener.activity.clearButton.setVisibility(View.VISIBLE);
    }
}
