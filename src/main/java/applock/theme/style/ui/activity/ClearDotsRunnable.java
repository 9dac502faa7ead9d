/*
 * Resets every PIN dot on NumberCheckActivity to the num_point image, then clears inputLocked so
 * that typed digits are accepted again.
 */
package applock.theme.style.ui.activity;

import android.widget.ImageView;

import applock.theme.vault.R;

class ClearDotsRunnable implements Runnable {
    final NumberCheckActivity activity;

    ClearDotsRunnable(NumberCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        for (ImageView image : this.activity.pointViews) {
            image.setImageResource(R.drawable.num_point);
        }
        this.activity.inputLocked = false;
    }
}
