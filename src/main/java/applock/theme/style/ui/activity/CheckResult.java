/*
 * Holds the same three constants as CheckOutcome: SUCCESS, ERROR and CONTINUE.
 */
package applock.theme.style.ui.activity;

enum CheckResult {
    SUCCESS,
    ERROR,
    CONTINUE
}
