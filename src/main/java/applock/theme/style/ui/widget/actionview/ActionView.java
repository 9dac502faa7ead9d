/*
 * Scales the normalised segments of the current Action into the largest centred square that fits
 * inside the padding. It draws them as round-capped white strokes four density-independent pixels
 * wide, and setAction swaps the shape before the next draw.
 */
package applock.theme.style.ui.widget.actionview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Draws the lines of its Action in white; starts as MoreAction. */
public class ActionView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Action action = new MoreAction();

    public ActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    /** Shows the action at once; the rotation (1 = counter-clockwise) is not animated. */
    public void setAction(Action action, int rotation) {
        this.action = action;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        // Centring uses the full view size: a 200 x 100 view with no padding gives a 100 px square
        // at left 50, top 0.
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        float[] pts = new float[action.lines.length];
        for (int i = 0; i < pts.length; i++) {
            // Even indices are x and odd ones y, so a coordinate of 0.5 lands 50 px into a 100 px
            // square.
            pts[i] = (i % 2 == 0 ? left : top) + action.lines[i] * size;
        }
        canvas.drawLines(pts, paint);
    }
}
