/*
 * Turns touches on a 3x3 grid into an ordered list of PatternCell and reports it through a
 * GestureListener. A touch down starts a fresh pattern, and moves add each newly hit cell plus any
 * cell jumped over in a straight line. Lifting the finger hands the finished pattern to the
 * listener, and the pattern list and selected matrix stay in step throughout. Each frame draws
 * lines between consecutive cells, a trailing line to the finger while drawing, and themed bitmaps
 * or fallback circles. Input stops when disableInput is called or when the view is disabled.
 */
package applock.theme.style.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import applock.theme.style.AppLockApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3x3 grid on which a pattern is drawn by dragging over the cells. The cells are drawn with the
 * theme's normal, selected and error images when the app has them, otherwise with plain colours.
 */
public class LockPatternView extends View {
    /**
     * Touch input adds a cell only while its selected flag is false, so a drawn pattern has no
     * repeats; setPattern copies its input as given.
     */
    private final List<PatternCell> pattern = new ArrayList<PatternCell>(9);
    /**
     * selected[row][column] mirrors membership in pattern, so hit tests and drawing can check a
     * cell in constant time.
     */
    private final boolean[][] selected = new boolean[3][3];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Decoded theme images keyed by resource id, kept for the life of the view so each image is
     * decoded once.
     */
    private final SparseArray<Bitmap> bitmaps = new SparseArray<Bitmap>();
    private GestureListener listener;
    private DisplayMode displayMode = DisplayMode.Correct;
    /**
     * Separate from View.isEnabled(); a touch is taken only when both allow it.
     */
    private boolean inputEnabled = true;
    private boolean tactileFeedbackEnabled = true;
    /**
     * True from the first hit cell until the finger lifts; it decides whether onDraw draws the
     * line to the finger.
     */
    private boolean inProgress = false;
    /**
     * Last touch point, the free end of the trailing line; -1 until the first touch.
     */
    private float touchX = -1;
    private float touchY = -1;

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPatternListener(GestureListener listener) {
        this.listener = listener;
    }

    public void setTactileFeedbackEnabled(boolean enabled) {
        this.tactileFeedbackEnabled = enabled;
    }

    public boolean isTactileFeedbackEnabled() {
        return tactileFeedbackEnabled;
    }

    public void setDisplayMode(DisplayMode mode) {
        this.displayMode = mode;
        invalidate();
    }

    /**
     * Replaces the pattern with the given cells, e.g. a list read back by PatternSerializer, then
     * sets the mode and redraws; the cells are not checked for adjacency or repeats.
     */
    public void setPattern(DisplayMode mode, List<PatternCell> cells) {
        resetPattern();
        for (PatternCell cell : cells) {
            pattern.add(cell);
            selected[cell.getRow()][cell.getColumn()] = true;
        }
        setDisplayMode(mode);
    }

    /**
     * Returns to an empty grid in Correct mode; input enablement is left as it was.
     */
    public void clearPattern() {
        resetPattern();
        displayMode = DisplayMode.Correct;
        invalidate();
    }

    public void enableInput() {
        inputEnabled = true;
    }

    public void disableInput() {
        inputEnabled = false;
    }

    /**
     * Clears the cells and the in-progress flag but neither sets displayMode nor redraws, so
     * callers do both themselves.
     */
    private void resetPattern() {
        pattern.clear();
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                selected[i][j] = false;
            }
        }
        inProgress = false;
    }

    private float cellWidth() {
        // Each cell is a third of the padded area: a 300 px wide view with 15 px side padding
        // gives 90 px cells.
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    private float centerX(int column) {
        // With 15 px left padding and 90 px cells, column 2 is centred at 15 + 180 + 45 = 240.
        return getPaddingLeft() + column * cellWidth() + cellWidth() / 2f;
    }

    private float centerY(int row) {
        return getPaddingTop() + row * cellHeight() + cellHeight() / 2f;
    }

    /**
     * The cell whose inner circle holds the point, or null.
     */
    private PatternCell hitCell(float x, float y) {
        // The hit circle is 35% of the smaller cell side, so a touch in the gap between cells hits
        // nothing; 90 px cells give a 31.5 px radius.
        float radius = Math.min(cellWidth(), cellHeight()) * 0.35f;
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                float dx = x - centerX(j);
                float dy = y - centerY(i);
                // Comparing squared distances avoids a square root.
                if (dx * dx + dy * dy <= radius * radius) {
                    return PatternCell.of(i, j);
                }
            }
        }
        return null;
    }

    private void addCell(PatternCell cell) {
        if (!pattern.isEmpty()) {
            // A cell skipped over in a straight line (e.g. from a corner to the opposite corner)
            // is added first, as on other pattern locks.
            PatternCell last = pattern.get(pattern.size() - 1);
            int dRow = cell.getRow() - last.getRow();
            int dCol = cell.getColumn() - last.getColumn();
            // From (0,0) to (2,2) gives dRow 2 and dCol 2, so (1,1) is added first; (0,0) to (0,2)
            // adds (0,1); a knight's move such as (0,0) to (2,1) has dCol 1 and adds nothing.
            if (Math.abs(dRow) != 1 && Math.abs(dCol) != 1) {
                int midRow = last.getRow() + dRow / 2;
                int midCol = last.getColumn() + dCol / 2;
                // A midpoint already in the pattern is not added again; the line then just passes
                // over it.
                if (!selected[midRow][midCol]) {
                    selected[midRow][midCol] = true;
                    pattern.add(PatternCell.of(midRow, midCol));
                }
            }
        }
        selected[cell.getRow()][cell.getColumn()] = true;
        pattern.add(cell);
        if (tactileFeedbackEnabled) {
            // FLAG_IGNORE_GLOBAL_SETTING makes the feedback happen even when the system
            // touch-feedback setting is off.
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        }
        if (listener != null) {
            // The listener gets a copy, so it cannot alter the view's own list.
            listener.onPatternCellAdded(new ArrayList<PatternCell>(pattern));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on the down event makes the view get none of that gesture's later
        // events.
        if (!inputEnabled || !isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Every new touch wipes the previous pattern, including a Wrong one still on
                // screen.
                resetPattern();
                displayMode = DisplayMode.Correct;
                PatternCell cell = hitCell(x, y);
                if (cell != null) {
                    inProgress = true;
                    if (listener != null) {
                        listener.onPatternStart();
                    }
                    addCell(cell);
                } else if (listener != null) {
                    listener.onPatternCleared();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                PatternCell moved = hitCell(x, y);
                // Moves over selected cells are ignored, and a drag that began in a gap starts the
                // pattern at its first hit cell.
                if (moved != null && !selected[moved.getRow()][moved.getColumn()]) {
                    if (!inProgress) {
                        inProgress = true;
                        if (listener != null) {
                            listener.onPatternStart();
                        }
                    }
                    addCell(moved);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A lift with no cells reports nothing; otherwise the pattern stays on screen
                // until the next touch or clearPattern.
                if (!pattern.isEmpty()) {
                    inProgress = false;
                    if (listener != null) {
                        listener.onPatternDetected(new ArrayList<PatternCell>(pattern));
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture drops the pattern but keeps the current displayMode.
                resetPattern();
                if (listener != null) {
                    listener.onPatternCleared();
                }
                break;
        }
        // Stored on every event so the trailing line in onDraw ends under the finger.
        touchX = x;
        touchY = y;
        invalidate();
        return true;
    }

    private Bitmap themeBitmap(int resId) {
        // An id of 0 yields null, and a null image makes onDraw draw a plain circle instead.
        if (resId != 0 && bitmaps.get(resId) == null) {
            bitmaps.put(resId, BitmapFactory.decodeResource(getResources(), resId));
        }
        return resId == 0 ? null : bitmaps.get(resId);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Theme ids are read on every frame, so a theme change shows on the next redraw.
        AppLockApplication app = AppLockApplication.getInstance();
        Bitmap normal = themeBitmap(app.getGestureNormalRes());
        // Selected cells use the error image in Wrong mode and the selected image in any other
        // mode.
        Bitmap chosen = themeBitmap(displayMode == DisplayMode.Wrong ? app.getGestureErrorRes() : app.getGestureSelectedRes());
        int lineColor = displayMode == DisplayMode.Wrong ? Color.RED : Color.GREEN;
        // Drawn circles are 30% of the smaller cell side, inside the 35% hit radius, so a touch
        // counts slightly beyond the visible edge.
        float radius = Math.min(cellWidth(), cellHeight()) * 0.3f;

        paint.setStyle(Paint.Style.STROKE);
        // The line width is a quarter of the circle radius: 90 px cells give 27 px circles and
        // 6.75 px lines.
        paint.setStrokeWidth(radius / 4f);
        paint.setColor(lineColor);
        for (int i = 1; i < pattern.size(); i++) {
            PatternCell a = pattern.get(i - 1);
            PatternCell b = pattern.get(i);
            canvas.drawLine(centerX(a.getColumn()), centerY(a.getRow()), centerX(b.getColumn()), centerY(b.getRow()), paint);
        }
        // The trailing line is drawn only while a pattern is in progress, never after the lift.
        if (inProgress && !pattern.isEmpty()) {
            PatternCell last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last.getColumn()), centerY(last.getRow()), touchX, touchY, paint);
        }

        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                float cx = centerX(j);
                float cy = centerY(i);
                Bitmap bitmap = selected[i][j] ? chosen : normal;
                if (bitmap != null) {
                    // The bitmap is scaled into a square of side 2 * radius centred on the cell.
                    Rect dst = new Rect((int) (cx - radius), (int) (cy - radius), (int) (cx + radius), (int) (cy + radius));
                    canvas.drawBitmap(bitmap, null, dst, paint);
                } else {
                    // Fallback: selected cells get a filled dot of half radius in the line colour,
                    // the others a grey ring of full radius.
                    paint.setStyle(selected[i][j] ? Paint.Style.FILL : Paint.Style.STROKE);
                    paint.setColor(selected[i][j] ? lineColor : Color.LTGRAY);
                    canvas.drawCircle(cx, cy, selected[i][j] ? radius / 2f : radius, paint);
                }
            }
        }
    }
}
