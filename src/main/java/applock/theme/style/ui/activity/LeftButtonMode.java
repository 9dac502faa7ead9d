/*
 * Label and enabled state of the left footer button for each step of pattern setup; Gone keeps
 * Cancel's label but is disabled.
 */
package applock.theme.style.ui.activity;

import applock.theme.vault.R;

/**
 * The left footer button of the pattern setup screen.
 */
enum LeftButtonMode {
    Gone(R.string.lock_cancel, false),
    Retry(R.string.lockpattern_retry, true),
    Cancel(R.string.lock_cancel, true);

    final int text;
    final boolean enabled;

    LeftButtonMode(int text, boolean enabled) {
        this.text = text;
        this.enabled = enabled;
    }
}
