/*
 * Label and enabled state of the right footer button for each step of pattern setup. Only Ok can
 * be tapped; Continue and Confirm are shown disabled.
 */
package applock.theme.style.ui.activity;

import applock.theme.vault.R;

/**
 * The right footer button of the pattern setup screen. Continue and Confirm stay disabled, because
 * their stages move on by themselves; Ok leaves the help stage.
 */
enum RightButtonMode {
    Continue(R.string.lockpattern_continue, false),
    Confirm(R.string.lockpattern_confirm, false),
    Ok(R.string.lock_ok, true);

    final int text;
    final boolean enabled;

    RightButtonMode(int text, boolean enabled) {
        this.text = text;
        this.enabled = enabled;
    }
}
