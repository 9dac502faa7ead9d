/*
 * Holds the child views of one time-lock row. TimeLockAdapter fills them once per inflated view
 * and reuses them on every later bind.
 */
package applock.theme.style.ui.activity;

import android.view.View;
import android.widget.TextView;

import applock.theme.style.ui.widget.SwitchButton;

class TimeLockViewHolder {

	final TimeLockAdapter adapter;

	View checkArea;
	SwitchButton switchButton;
	TextView startText;
	TextView endText;
	TextView nameText;

	View editLayout;
	View editButton;
	View deleteButton;

	View itemLayout;
	View showLayout;
	TextView seeText;

	TimeLockViewHolder(TimeLockAdapter adapter) {
		this.adapter = adapter;
	}
}
