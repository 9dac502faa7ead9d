/*
 * Adds no behaviour to CheckBox; the two-argument constructor is the one layout inflation calls.
 */
package applock.theme.style.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/** A plain toggle; its callers read checked as OFF. */
public class SwitchButton extends CheckBox {

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
