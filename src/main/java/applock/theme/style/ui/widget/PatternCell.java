/*
 * The constructor is private and all nine cells are made in the static block. of() is therefore
 * the only way to get a cell, and two cells at the same position are the same object.
 */
package applock.theme.style.ui.widget;

/**
 * One cell of the 3x3 pattern grid. Cells are shared instances per position, so lists of cells
 * compare with List.equals.
 */
public class PatternCell {
    private static final PatternCell[][] cells = new PatternCell[3][3];

    static {
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                cells[i][j] = new PatternCell(i, j);
            }
        }
    }

    private final int row;
    private final int column;

    private PatternCell(int row, int column) {
        this.row = row;
        this.column = column;
    }

    public static PatternCell of(int row, int column) {
        // Row and column must each be 0 to 2; any other value throws
        // ArrayIndexOutOfBoundsException.
        return cells[row][column];
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }
}
