/*
 * Splits the view into left and right quadrilaterals and top and bottom triangles, all meeting the
 * short vertical edge at x 0.5; rebuilt on each setViewSize call.
 */
package app.shapes;

import android.graphics.Path;

public class TriQuadK extends AbstractCurve {
    @Override
    public void setViewSize(int width, int height) {
        super.setViewSize(width, height);
        paths = new Path[4];
        // The left and right pieces share the vertical edge at x 0.5 from y 0.4 to 0.6. The
        // triangles fill the top and bottom.
        paths[0] = polygonPath(new float[]{0f, 0.5f, 0.5f, 0f}, new float[]{0f, 0.4f, 0.6f, 1f});
        // Its apex (0.5,0.4) is the upper end of that shared edge.
        paths[1] = polygonPath(new float[]{0f, 1f, 0.5f}, new float[]{0f, 0f, 0.4f});
        paths[2] = polygonPath(new float[]{1f, 1f, 0.5f, 0.5f}, new float[]{0f, 1f, 0.6f, 0.4f});
        paths[3] = polygonPath(new float[]{0.5f, 1f, 0f}, new float[]{0.6f, 1f, 1f});
    }

}
