/*
 * Places four circles, one per quarter of the view, centred on the quarter midpoints and rebuilt
 * on every size change.
 */
package app.shapes;

import android.graphics.Path;

public class QuadCornerCircleA extends AbstractCurve {

    @Override
    public void setViewSize(int width, int height) {
        super.setViewSize(width, height);

        // The order is row-first: index 1 is top-right and index 2 is bottom-left.
        paths = new Path[4];
        // The centres are 0.5 apart and 2 × 0.24 = 0.48, so neighbouring circles keep a 0.02 gap.
        paths[0] = circlePath(0.25f, 0.25f, 0.24f);
        paths[1] = circlePath(0.75f, 0.25f, 0.24f);
        paths[2] = circlePath(0.25f, 0.75f, 0.24f);
        paths[3] = circlePath(0.75f, 0.75f, 0.24f);
    }
}
