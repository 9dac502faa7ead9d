/*
 * Shows a tapped image full screen. Each click builds a new popup that holds the bitmap on a
 * colored backdrop and shows it over the parent's window; tapping the image closes it.
 */
package applock.theme.style.ui.applist;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import applock.theme.vault.R;

class ImagePreviewListener implements View.OnClickListener {
    final PrivateListAdapter owner;

    private final Bitmap bitmap;
	private final ViewGroup parent;
	ImagePreviewListener(PrivateListAdapter owner, Bitmap bitmap, ViewGroup parent) {
        this.owner = owner;
		this.bitmap = bitmap;
		this.parent = parent;
	}
	@Override
	public void onClick(View v) {
	        	RelativeLayout layout= new RelativeLayout(owner.context);
	        	LayoutParams layoutParams=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	    		layout.setLayoutParams(layoutParams);
	        	ImageView imageView = new ImageView(owner.context);
	        	imageView.setImageBitmap(bitmap);
	        	LayoutParams params= new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	        	imageView.setLayoutParams(params);
                layout.addView(imageView);
	        	layout.setBackgroundResource(R.color.file_check);
	        	// The last argument makes the popup focusable, so it takes key input such as Back
	        	// while it is open; both sizes fill the screen.
	        	final PopupWindow popup = new PopupWindow(layout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
    			popup.setOutsideTouchable(true);
    			// The listener holds only this popup, so each preview closes on its own and
    			// earlier previews are unaffected.
    			imageView.setOnClickListener(new PopupDismissListener(this, popup));
    	        // The parent only supplies the window to attach to; zero offsets with vertical
    	        // fill stretch the popup across the whole height.
    	        popup.showAtLocation(parent, Gravity.FILL_VERTICAL, 0, 0);
	}
}
