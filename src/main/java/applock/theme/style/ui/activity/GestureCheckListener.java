/*
 * Handles a click on the gesture check screen by opening the secret check screen.
 */
package applock.theme.style.ui.activity;

import android.content.Intent;
import android.view.View;

class GestureCheckListener implements View.OnClickListener {
	final GestureCheckActivity activity;

	GestureCheckListener(GestureCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Raises the activity's skipLock flag before the new screen starts, so the flag is already
		// set when this activity is paused.
		activity.skipLock = true;
		Intent intent = new Intent(activity, SecretCheckActivity.class);
		activity.startActivity(intent);
	}
}
