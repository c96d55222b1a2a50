/*
 * Tiles the view with two 0.4 squares in the top-right and bottom-left corners and two pentagons
 * that fill the rest, rebuilt on each size change. Each pentagon is a 0.36 square minus a 0.02
 * triangle, so 2 × 0.34 + 2 × 0.16 = 1.
 */
package app.shapes;

import android.graphics.Path;

public class QuadPentagonA extends AbstractCurve {
    @Override
    public void setViewSize(int width, int height) {
        super.setViewSize(width, height);

        paths = new Path[4];
        // Pentagons 0 and 3 share the short cut from (0.6,0.4) to (0.4,0.6), and the two squares
        // fill the remaining corners.
        paths[0] = polygonPath(new float[]{0f, 0.6f, 0.6f, 0.4f, 0f}, new float[]{0f, 0f, 0.4f, 0.6f, 0.6f});
        paths[1] = polygonPath(new float[]{0.6f, 1f, 1f, 0.6f}, new float[]{0f, 0f, 0.4f, 0.4f});
        paths[2] = polygonPath(new float[]{0f, 0.4f, 0.4f, 0f}, new float[]{0.6f, 0.6f, 1f, 1f});
        paths[3] = polygonPath(new float[]{0.6f, 1f, 1f, 0.4f, 0.4f}, new float[]{0.4f, 0.4f, 1f, 1f, 0.6f});
    }
}
