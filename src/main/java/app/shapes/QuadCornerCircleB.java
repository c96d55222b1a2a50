/*
 * Places four hexagonPath shapes on the quarter midpoints in row-first order, rebuilt from view
 * fractions whenever setViewSize runs. Drawing is left to AbstractCurve.
 */
package app.shapes;

import android.graphics.Path;

public class QuadCornerCircleB extends AbstractCurve {

    @Override
    public void setViewSize(int width, int height) {
        super.setViewSize(width, height);

        paths = new Path[4];
        // The order here is row-first, so index 1 is (0.75,0.25), unlike the star sets. The 0.24
        // matches QuadCornerCircleA.
        paths[0] = hexagonPath(0.25f, 0.25f, 0.24f);
        paths[1] = hexagonPath(0.75f, 0.25f, 0.24f);
        paths[2] = hexagonPath(0.25f, 0.75f, 0.24f);
        paths[3] = hexagonPath(0.75f, 0.75f, 0.24f);
    }
}
