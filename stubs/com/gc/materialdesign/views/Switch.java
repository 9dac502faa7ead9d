// Stand-in for the MaterialDesignLibrary Switch, which Maven Central does not serve: an on/off switch view drawn as
// a track and a round thumb (green and right when on, grey and left when off). The layouts leave its taps to the row
// around it (android:clickable="false"), which sets it.
package com.gc.materialdesign.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Touches are not handled and there is no check listener, so only setChecked changes the state;
 * the library Switch toggles itself and animates its ball when touched.
 */
public class Switch extends View {

    private boolean checked;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        paint.setColor(checked ? Color.parseColor("#A5D6A7") : Color.parseColor("#BDBDBD"));
        canvas.drawRoundRect(new RectF(h / 4, h / 4, w - h / 4, h * 3 / 4), h / 4, h / 4, paint);
        paint.setColor(checked ? Color.parseColor("#4CAF50") : Color.parseColor("#F5F5F5"));
        canvas.drawCircle(checked ? w - h / 2 : h / 2, h / 2, h / 2 - 1, paint);
    }
}
