/*
 * Splits the view with the slanted line from (0.3,0) to (0.7,1) and two parallel side cuts onto
 * it, giving four quadrilaterals rebuilt on each size change. Indices 0 and 1 lie left of the
 * line, 2 and 3 right of it.
 */
package app.shapes;

import android.graphics.Path;

public class QuadMirrorD extends AbstractCurve {

    @Override
    public void setViewSize(int width, int height) {
        super.setViewSize(width, height);

        paths = new Path[4];
        // (0.46,0.4) and (0.54,0.6) lie on x = 0.3 + 0.4y, the line from (0.3,0) to (0.7,1); y 0.4
        // gives 0.46.
        paths[0] = polygonPath(new float[]{0f, 0.3f, 0.46f, 0.0f}, new float[]{0f, 0f, 0.4f, 0.6f});
        paths[1] = polygonPath(new float[]{0f, 0.46f, 0.7f, 0f}, new float[]{0.6f, 0.4f, 1f, 1f});
        paths[2] = polygonPath(new float[]{0.3f, 1f, 1f, 0.54f}, new float[]{0f, 0f, 0.4f, 0.6f});
        // Half a turn about the centre maps paths[0] onto this piece, for example (0, 0.6) onto
        // (1, 0.4), and maps paths[1] onto paths[2].
        paths[3] = polygonPath(new float[]{1f, 1f, 0.7f, 0.54f}, new float[]{0.4f, 1f, 1f, 0.6f});
    }

}
