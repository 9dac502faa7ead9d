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

/**
 * Shows the bitmap in a full-screen, focusable popup over parent. A new popup is built on each
 * click, and tapping the image closes it.
 */
class ImagePreviewListener implements View.OnClickListener {
    final PrivateListAdapter owner;

    private final Bitmap bitmap;
	private final ViewGroup parent;
	ImagePreviewListener(PrivateListAdapter owner, Bitmap bitmap, ViewGroup mainview) {
        this.owner = owner;
		this.bitmap = bitmap;
		this.parent = mainview;
	}
	@Override
	public void onClick(View v) {
	        	RelativeLayout r= new RelativeLayout(owner.context);
	        	LayoutParams p=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	    		r.setLayoutParams(p);
	        	ImageView imgV = new ImageView(owner.context);
	        	imgV.setImageBitmap(bitmap);
	        	LayoutParams params= new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	        	imgV.setLayoutParams(params);
                r.addView(imgV);
	        	r.setBackgroundResource(R.color.file_check);
	        	// The fourth argument makes the popup focusable, so it takes key input such as
	        	// back while it is shown.
	        	final PopupWindow pw = new PopupWindow(r, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
    			pw.setOutsideTouchable(true);
    			PopupDismissListener pl=new PopupDismissListener(this, pw);
    			imgV.setOnClickListener(pl);
    	        pw.showAtLocation(parent, Gravity.FILL_VERTICAL, 0, 0);
	}
}
