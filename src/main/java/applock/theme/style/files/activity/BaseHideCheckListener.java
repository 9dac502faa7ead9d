package applock.theme.style.files.activity;

import android.widget.CompoundButton;

/**
 * Select-all follows the new state of the select-all box.
 */
class BaseHideCheckListener implements CompoundButton.OnCheckedChangeListener {

    final BaseHideActivity activity;

    BaseHideCheckListener(BaseHideActivity baseHideActivity) {
        activity = baseHideActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        activity.selectAll(isChecked);
    }
}
