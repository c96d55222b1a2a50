/*
 * Splits the view into a lower quadrilateral and two upper ones that share the edge from (0.4,0)
 * to (0.5,0.5); setViewSize rebuilds all three on each call.
 */
package app.shapes;

import android.graphics.Path;

public class TriFanI extends AbstractCurve {

    @Override
    public void setViewSize(int width, int height) {
        super.setViewSize(width, height);
        paths = new Path[3];
        // All three pieces meet at (0.5,0.5), the midpoint of the lower piece's top edge from
        // (0,0.6) to (1,0.4).
        paths[0] = polygonPath(new float[]{0f, 0.4f, 0.5f, 0f}, new float[]{0f, 0f, 0.5f, 0.6f});
        paths[1] = polygonPath(new float[]{0.4f, 1f, 1f, 0.5f}, new float[]{0f, 0f, 0.4f, 0.5f});
        paths[2] = polygonPath(new float[]{0f, 1f, 1f, 0f}, new float[]{0.6f, 0.4f, 1f, 1f});
    }
}
