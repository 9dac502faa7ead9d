/*
 * Opens PhotoPreViewActivity for a grid image, passing the adapter's whole file list under "list"
 * and the clicked position under "id".
 */
package applock.theme.style.files.adapter;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import applock.theme.style.files.activity.PhotoPreViewActivity;

import java.util.ArrayList;

class PhotoClickListener implements View.OnClickListener {

	final HideGridAdapter owner;
	private final int position;

	PhotoClickListener(final HideGridAdapter owner, final int position) {
		this.owner = owner;
		this.position=position;
	}

	@Override
	public void onClick(final View v) {
		Intent intent = new Intent();
		intent.setClass(owner.context, PhotoPreViewActivity.class);
		// The cast requires fileList to be an ArrayList of Parcelable items.
		intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) owner.fileList);
		intent.putExtra("id", position);
		owner.context.startActivity(intent);
	}
}
