/*
 * Only Wrong changes the drawing, to error images and red lines; Correct and Animate draw alike.
 */
package applock.theme.style.ui.widget;

/**
 * How LockPatternView shows the current pattern.
 */
public enum DisplayMode {
    Correct,
    Wrong,
    Animate
}
