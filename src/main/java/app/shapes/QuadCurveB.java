/*
 * Builds a single four-sided polygon in view fractions, rebuilt each time setViewSize runs.
 */
package app.shapes;

import android.graphics.Path;

public class QuadCurveB extends AbstractCurve {

    @Override
    public void setViewSize(int width, int height) {
        super.setViewSize(width, height);
        // This is a one-element array, so index 0 is the only valid path.
        paths = new Path[1];
        // The corners sit at the four edge midpoints, so the diamond touches each side.
        paths[0] = polygonPath(new float[]{0.5f, 1f, 0.5f, 0f}, new float[]{0f, 0.5f, 1f, 0.5f});
    }
}
