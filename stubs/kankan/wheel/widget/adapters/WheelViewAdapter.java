// Stand-in for the android-wheel WheelViewAdapter, which Maven Central does not serve: the items a WheelView shows.
package kankan.wheel.widget.adapters;

import android.view.View;
import android.view.ViewGroup;

/**
 * The library interface also declares getEmptyItem and methods to register and unregister a data
 * set observer, which this one lacks.
 */
public interface WheelViewAdapter {

    int getItemsCount();

    View getItem(int index, View convertView, ViewGroup parent);
}
