/*
 * Tiles the view with two 0.4 squares in the top-left and bottom-right corners and two pentagons
 * that cover the rest, rebuilt on each size change. By the shoelace sum each pentagon covers 0.34,
 * so 2 × 0.34 + 2 × 0.16 = 1.
 */
package app.shapes;

import android.graphics.Path;

public class QuadPentagonB extends AbstractCurve {

    @Override
    public void setViewSize(int width, int height) {
        super.setViewSize(width, height);

        paths = new Path[4];
        // Squares 0 and 2 sit at opposite corners, and the pentagons share the diagonal from
        // (0.4,0.4) to (0.6,0.6) between them.
        paths[0] = polygonPath(new float[]{0f, 0.4f, 0.4f, 0f}, new float[]{0f, 0f, 0.4f, 0.4f});
        paths[1] = polygonPath(new float[]{0.4f, 1f, 1f, 0.6f, 0.4f}, new float[]{0f, 0f, 0.6f, 0.6f, 0.4f});
        paths[2] = polygonPath(new float[]{0.6f, 1f, 1f, 0.6f}, new float[]{0.6f, 0.6f, 1f, 1f});
        paths[3] = polygonPath(new float[]{0f, 0.4f, 0.6f, 0.6f, 0f}, new float[]{0.4f, 0.4f, 0.6f, 1f, 1f});
    }

}
