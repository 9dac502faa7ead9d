/*
 * ActionView passes lines straight to Canvas.drawLines, so its length must be a multiple of four.
 */
package applock.theme.style.ui.widget.actionview;

/** A shape as line segments {x1, y1, x2, y2, ...} in a 0..1 box. */
public abstract class Action {

    final float[] lines;

    protected Action(float[] lines) {
        this.lines = lines;
    }
}
