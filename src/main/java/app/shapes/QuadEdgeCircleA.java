/*
 * Places four circles centred exactly on the view corners, so only a quarter of each falls inside
 * the view. They are rebuilt on each size change.
 */
package app.shapes;

import android.graphics.Path;

public class QuadEdgeCircleA extends AbstractCurve {

    @Override
    public void setViewSize(int width, int height) {
        super.setViewSize(width, height);

        // The order is column-first: index 1 is bottom-left and index 2 is top-right.
        paths = new Path[4];
        // The corner centres are 1 apart, and 2 × 0.49 = 0.98 leaves a 0.02 gap between
        // neighbours.
        paths[0] = circlePath(0f, 0f, 0.49f);
        paths[1] = circlePath(0f, 1f, 0.49f);
        paths[2] = circlePath(1f, 0f, 0.49f);
        paths[3] = circlePath(1f, 1f, 0.49f);
    }
}
