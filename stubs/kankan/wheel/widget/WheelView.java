// Stand-in for the android-wheel WheelView, which Maven Central does not serve: a vertical wheel that shows the current
// item in its middle band with its neighbours above and below. A drag or fling moves it item by item, a tap reports the
// tapped item; listeners hear of changes, scrolls and taps.
package kankan.wheel.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.WheelViewAdapter;

public class WheelView extends View {

    /**
     * Fixed at five here; the library's wheel also shows five by default but lets setVisibleItems
     * change the count.
     */
    private static final int VISIBLE_ITEMS = 5;

    private WheelViewAdapter viewAdapter;
    private boolean cyclic;
    private int currentItem;
    // Vertical shift of the drawn items, in pixels; the items settle back to 0.
    private float scrollingOffset;
    private final View[] itemViews = new View[VISIBLE_ITEMS];
    private final Paint bandPaint = new Paint();

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<OnWheelClickedListener>();

    private float lastTouchY;
    private float downY;
    private boolean scrolling;
    private VelocityTracker velocityTracker;
    private ValueAnimator animator;

    /**
     * Only this two-argument constructor exists here, where the library's wheel also offers one
     * taking just a Context and one taking a style.
     */
    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bandPaint.setColor(Color.GRAY);
        bandPaint.setStrokeWidth(2);
    }

    /**
     * The adapter is not observed here, so changed items appear only on the next redraw; the
     * library's wheel registers a data set observer and redraws when the data changes.
     */
    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        for (int i = 0; i < VISIBLE_ITEMS; i++) {
            itemViews[i] = null;
        }
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    // The current item changes at once; when animated, the items slide into their new place.
    public void setCurrentItem(int index, boolean animated) {
        if (!changeItem(index)) {
            return;
        }
        if (animated) {
            settle();
        } else {
            scrollingOffset = 0;
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    // Index of the item `step` places after the current one, or -1 when the wheel has none there.
    private int itemAt(int step) {
        int count = getItemsCount();
        int index = currentItem + step;
        if (cyclic && count > 0) {
            return ((index % count) + count) % count;
        }
        return index >= 0 && index < count ? index : -1;
    }

    // Makes index current and shifts the drawing so the items stay where they were. False when nothing changed.
    private boolean changeItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return false;
        }
        if (cyclic) {
            index = ((index % count) + count) % count;
        } else if (index < 0 || index >= count) {
            return false;
        }
        int old = currentItem;
        if (index == old) {
            return false;
        }
        currentItem = index;
        scrollingOffset += (index - old) * getItemHeight();
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, old, index);
        }
        invalidate();
        return true;
    }

    private void stopAnimation() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
    }

    private void settle() {
        stopAnimation();
        animator = ValueAnimator.ofFloat(scrollingOffset, 0);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollingOffset = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                scrollingOffset = 0;
                invalidate();
                finishScrolling();
            }
        });
        animator.start();
    }

    private void finishScrolling() {
        if (scrolling) {
            scrolling = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
    }

    private View getItemView(int slot, int index, int width) {
        itemViews[slot] = viewAdapter.getItem(index, itemViews[slot], null);
        View view = itemViews[slot];
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }

    private int getItemHeight() {
        return getItemHeight(getWidth());
    }

    private int getItemHeight(int width) {
        int height = 0;
        if (getItemsCount() > 0) {
            height = getItemView(VISIBLE_ITEMS / 2, currentItem, width).getMeasuredHeight();
        }
        return height > 0 ? height : (int) (40 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = resolveSize(getItemHeight(width) * VISIBLE_ITEMS, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getItemsCount() == 0) {
            return;
        }
        int itemHeight = getItemHeight();
        float centerTop = (getHeight() - itemHeight) / 2f;
        for (int slot = 0; slot < VISIBLE_ITEMS; slot++) {
            int step = slot - VISIBLE_ITEMS / 2;
            int index = itemAt(step);
            if (index < 0) {
                continue;
            }
            View view = getItemView(slot, index, getWidth());
            canvas.save();
            canvas.translate(0, centerTop + step * itemHeight + scrollingOffset);
            view.draw(canvas);
            canvas.restore();
        }
        // Only two grey lines mark the middle band here; the library's wheel draws a centre
        // drawable and fading shadows at the top and bottom instead.
        canvas.drawLine(0, centerTop, getWidth(), centerTop, bandPaint);
        canvas.drawLine(0, centerTop + itemHeight, getWidth(), centerTop + itemHeight, bandPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        int itemHeight = getItemHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                stopAnimation();
                downY = event.getY();
                lastTouchY = downY;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scrolling && Math.abs(event.getY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    scrolling = true;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingStarted(this);
                    }
                }
                if (scrolling) {
                    scrollingOffset += event.getY() - lastTouchY;
                    lastTouchY = event.getY();
                    // Dragging down brings the earlier items to the middle band.
                    while (scrollingOffset > itemHeight / 2f && changeItem(currentItem - 1)) {
                    }
                    while (scrollingOffset < -itemHeight / 2f && changeItem(currentItem + 1)) {
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrolling) {
                    velocityTracker.computeCurrentVelocity(1000);
                    int items = Math.round(velocityTracker.getYVelocity() * 0.15f / itemHeight);
                    int target = currentItem - items;
                    if (!cyclic) {
                        target = Math.max(0, Math.min(getItemsCount() - 1, target));
                    }
                    changeItem(target);
                    settle();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    int step = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    int index = itemAt(step);
                    if (index >= 0) {
                        for (OnWheelClickedListener listener : clickingListeners) {
                            listener.onItemClicked(this, index);
                        }
                    }
                    performClick();
                }
                velocityTracker.recycle();
                velocityTracker = null;
                break;
        }
        return true;
    }
}
