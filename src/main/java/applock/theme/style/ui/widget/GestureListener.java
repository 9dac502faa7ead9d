/*
 * Every pattern list passed in is a fresh copy, so a listener may keep it without seeing later
 * cells.
 */
package applock.theme.style.ui.widget;

import java.util.List;

/**
 * Reports the progress of a pattern drawn on LockPatternView.
 */
public interface GestureListener {
    void onPatternStart();

    void onPatternCleared();

    void onPatternCellAdded(List<PatternCell> pattern);

    void onPatternDetected(List<PatternCell> pattern);
}
