/*
 * GridView laid out for three equal columns. computeColumnWidth applies the padding as equal
 * margins and the spacing as both horizontal and vertical gaps. It then returns what is left of
 * the display width for each column.
 */
package applock.theme.style.files.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.gc.materialdesign.utils.Utils;

public class BGridView extends GridView {

    public BGridView(Context context) {
        super(context);
    }

    public BGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BGridView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

/* 动态获取得到图片的宽度*/
    @SuppressWarnings("deprecation")
    public int computeColumnWidth(WindowManager wmanager, int spaceWithDp, int paddingWithDp){
        // Full display width in pixels, read through the deprecated Display.getWidth, which is
        // what the suppress annotation covers.
        int w = wmanager.getDefaultDisplay().getWidth();
        int spaceWithPx = Utils.dpToPx(spaceWithDp, getResources());
        int paddingWithPx = Utils.dpToPx(paddingWithDp, getResources());
        // Wrap-content RelativeLayout params with the padding as all four margins; they replace
        // whatever layout params the grid had.
        RelativeLayout.LayoutParams gridViewParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        gridViewParams.setMargins(paddingWithPx,paddingWithPx,paddingWithPx,paddingWithPx);
        setHorizontalSpacing(spaceWithPx);
        setVerticalSpacing(spaceWithPx);
        setLayoutParams(gridViewParams);
 /* 三列：减去两侧边距和两个间距后平分宽度 */
        int columnwidth = (w - paddingWithPx*2-spaceWithPx*2)/3;

        // With a 1080 px display, 8 px padding and 6 px spacing, the width is (1080 - 16 - 12) / 3
        // = 350; integer division drops any remainder.
        return columnwidth;
    }
}
