/*
 * Lists audio files for picking, each row showing a fixed audio icon, the item's title and size,
 * and a check box toggled by a click on the row.
 */
package applock.theme.style.files.adapter;

import android.content.Context;
import android.view.View;

import applock.theme.style.files.entity.CheckableFileItem;
import applock.theme.vault.R;

import java.util.List;

public class HideSongAdapter extends HideListBaseAdapter {
	
	public HideSongAdapter(Context context, SelectAllListener listener, List<?> data) {
		super(context, listener, data);
	}

	@Override
	protected void bindView(View view, int position) {

		ListViewHolder holder = (ListViewHolder) view.getTag();
		// Items in data must be CheckableFileItem; the holder keeps the item now shown.
		CheckableFileItem item = (CheckableFileItem) data.get(position);
		holder.item = item;

		holder.preview.setImageBitmap(null);
		holder.preview.setImageResource(R.drawable.audio_1);
		holder.nameText.setText(item.getTitle());
		holder.detailText.setText(item.getSizeText());
		
		holder.checkBox.setChecked(item.isChecked());
		// Built per bind so the listener refers to this row's current item.
		holder.rootView.setOnClickListener(new SongToggleListener(this,item, holder));
	}
	

}
