// Stand-in for the android-wheel OnWheelChangedListener, which Maven Central does not serve: told when the current item changes.
package kankan.wheel.widget;

public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
