// Stand-in for the android-wheel OnWheelScrollListener, which Maven Central does not serve: told when a drag or fling starts and ends.
package kankan.wheel.widget;

public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
