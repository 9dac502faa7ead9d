/*
 * Check-change handler that turns a checkbox toggle into a select-all or clear-all call on the
 * hide activity.
 */
package applock.theme.style.files.activity;

import android.widget.CompoundButton;

import applock.theme.vault.R;

import android.widget.CheckBox;

class BaseHideCheckListener implements CompoundButton.OnCheckedChangeListener {

    final BaseHideActivity activity;

    BaseHideCheckListener(BaseHideActivity baseHideActivity) {
        activity = baseHideActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        // The state passed on is read from the view with this id in the activity's hierarchy, not
        // from the button that fired the event.
        CheckBox checkBox = (CheckBox) activity.findViewById(R.id.item_file_checkbox);
        activity.selectAll(checkBox.isChecked());
    }
}
