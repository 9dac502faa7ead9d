/*
 * Handles the pattern choice in the method chooser. It opens pattern creation with change_flag set
 * to true and finishes the checking activity so it does not stay behind.
 */
package applock.theme.style.ui.activity;

import android.content.Intent;
import android.view.View;

class GestureCheckChangeGestureClick implements View.OnClickListener {
    GestureCheckChangeGestureClick(GestureCheckCallback callback) {
        this.owner = callback;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.owner.activity, GestureCreateActivity.class);
        intent.putExtra("change_flag", true);
        this.owner.activity.startActivity(intent);
        this.owner.activity.finish();
    }
    final GestureCheckCallback owner;
}
