// Stand-in for the android-wheel OnWheelClickedListener, which Maven Central does not serve: told which item was tapped.
package kankan.wheel.widget;

public interface OnWheelClickedListener {

    void onItemClicked(WheelView wheel, int itemIndex);
}
