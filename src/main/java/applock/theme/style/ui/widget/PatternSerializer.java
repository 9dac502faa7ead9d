/*
 * Converts between a cell list and its digit string; for cells from PatternCell the two methods
 * undo each other, and an empty list maps to an empty string.
 */
package applock.theme.style.ui.widget;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes a pattern as one digit (row * 3 + column) per cell, and reads it back.
 */
public class PatternSerializer {

    public static String patternToString(List<PatternCell> pattern) {
        StringBuilder sb = new StringBuilder();
        for (PatternCell cell : pattern) {
            // Cell (2,1) writes 2 * 3 + 1 = 7, so the diagonal (0,0),(1,1),(2,2) writes 048.
            sb.append(cell.getRow() * 3 + cell.getColumn());
        }
        return sb.toString();
    }

    public static List<PatternCell> stringToPattern(String string) {
        List<PatternCell> result = new ArrayList<PatternCell>();
        for (int i = 0; i < string.length(); i++) {
            // Each character must be a digit 0 to 8: 7 reads back as row 7 / 3 = 2 and column 7 %
            // 3 = 1, and any other character makes PatternCell.of throw.
            int index = string.charAt(i) - '0';
            result.add(PatternCell.of(index / 3, index % 3));
        }
        return result;
    }
}
