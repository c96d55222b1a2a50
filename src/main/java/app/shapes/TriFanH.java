/*
 * Splits the view into a top quadrilateral and two lower quadrilaterals; the lower pair share the
 * edge from (0.5,0.5) to (0.6,1). setViewSize rebuilds all three.
 */
package app.shapes;

import android.graphics.Path;

public class TriFanH extends AbstractCurve {

    @Override
    public void setViewSize(int width, int height) {
        super.setViewSize(width, height);
        paths = new Path[3];
        // The top piece's lower edge runs from (1,0.4) to (0,0.6) through (0.5,0.5), where both
        // lower pieces meet it.
        paths[0] = polygonPath(new float[]{0f, 1f, 1f, 0f}, new float[]{0f, 0f, 0.4f, 0.6f});
        paths[1] = polygonPath(new float[]{0f, 0.5f, 0.6f, 0f}, new float[]{0.6f, 0.5f, 1f, 1f});
        paths[2] = polygonPath(new float[]{1f, 0.5f, 0.6f, 1f}, new float[]{0.4f, 0.5f, 1f, 1f});
    }
}
