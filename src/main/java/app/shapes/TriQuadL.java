/*
 * Splits the view into top and bottom trapezoids and left and right triangles around a short
 * horizontal edge at y 0.5; rebuilt on each setViewSize call.
 */
package app.shapes;

import android.graphics.Path;

public class TriQuadL extends AbstractCurve {

    @Override
    public void setViewSize(int width, int height) {
        super.setViewSize(width, height);

        paths = new Path[4];
        // The top and bottom trapezoids share the edge at y 0.5 from x 0.4 to 0.6. The side
        // triangles meet it only at its ends.
        paths[0] = polygonPath(new float[]{0f, 1f, 0.6f, 0.4f}, new float[]{0f, 0f, 0.5f, 0.5f});
        // Its apex (0.4,0.5) is the left end of that shared edge.
        paths[1] = polygonPath(new float[]{0f, 0.4f, 0f}, new float[]{0f, 0.5f, 1f});
        paths[2] = polygonPath(new float[]{0f, 0.4f, 0.6f, 1f}, new float[]{1f, 0.5f, 0.5f, 1f});
        paths[3] = polygonPath(new float[]{0.6f, 1f, 1f}, new float[]{0.5f, 0f, 1f});
    }

}
