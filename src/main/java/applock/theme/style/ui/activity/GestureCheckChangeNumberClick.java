/*
 * Handles the number choice in the method chooser. It opens number creation, passing the
 * activity's changePassword value as change_flag, and finishes the checking activity.
 */
package applock.theme.style.ui.activity;

import android.content.Intent;
import android.view.View;

class GestureCheckChangeNumberClick implements View.OnClickListener {
    GestureCheckChangeNumberClick(GestureCheckCallback callback) {
        this.owner = callback;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.owner.activity, NumberCreateActivity.class);
        intent.putExtra("change_flag", this.owner.activity.changePassword);
        this.owner.activity.startActivity(intent);
        this.owner.activity.finish();
    }
    final GestureCheckCallback owner;
}
