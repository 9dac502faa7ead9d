/*
 * Four outcome constants: ONCE, SUCCESS, ERROR and CONTINUE.
 */
package applock.theme.style.ui.activity;

enum UnlockResult {
    ONCE,
    SUCCESS,
    ERROR,
    CONTINUE
}
