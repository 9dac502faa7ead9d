/*
 * Hands Action three groups of four values; each group keeps x at 0.5 and spans 0.06 of y, centred
 * on 0.25, 0.5 and 0.75.
 */
package applock.theme.style.ui.widget.actionview;

/** Three vertical dots, each a short stroke. */
public class MoreAction extends Action {

    public MoreAction() {
        super(new float[]{
                0.5f, 0.22f, 0.5f, 0.28f,
                0.5f, 0.47f, 0.5f, 0.53f,
                0.5f, 0.72f, 0.5f, 0.78f});
    }
}
