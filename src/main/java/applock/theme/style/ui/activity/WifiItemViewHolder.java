/*
 * Caches the views of one Wi-Fi lock row, so WifiLockAdapter looks them up once per inflated view
 * and only rebinds them for each position.
 */
package applock.theme.style.ui.activity;

import android.view.View;
import android.widget.TextView;

import applock.theme.style.ui.widget.SwitchButton;

class WifiItemViewHolder {
    final WifiLockAdapter adapter;
    View checkButton;
    View deleteButton;
    View editButton;
    View editLayout;
    View itemLayout;
    TextView nameText;
    View showLayout;
    TextView seeText;
    TextView ssidText;
    SwitchButton switchButton;

    WifiItemViewHolder(final WifiLockAdapter adapter) {
        this.adapter = adapter;
    }
}
