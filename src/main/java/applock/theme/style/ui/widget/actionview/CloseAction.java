/*
 * Hands Action eight values in two groups of four, running between 0.25 and 0.75 along opposite
 * diagonals.
 */
package applock.theme.style.ui.widget.actionview;

/** An X. */
public class CloseAction extends Action {

    public CloseAction() {
        super(new float[]{
                0.25f, 0.25f, 0.75f, 0.75f,
                0.75f, 0.25f, 0.25f, 0.75f});
    }
}
