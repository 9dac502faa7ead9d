package applock.theme.style.ui.activity;

import android.view.View;

class ShowListRunnable implements Runnable {
    final LookMyPrivateActivity activity;

    ShowListRunnable(LookMyPrivateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The adapter is attached, then the progress bar is removed.
        this.activity.privateList.setAdapter(this.activity.listAdapter);
        this.activity.progressBar.setVisibility(View.GONE);
    }
}
