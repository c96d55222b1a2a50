/*
 * Builds four polygon regions from parallel x and y coordinate arrays, one vertex per index, and
 * setViewSize recreates all four after the base class takes the new size.
 */
package app.shapes;

import android.graphics.Path;

public class QuadPentagonD extends AbstractCurve {

    @Override
    public void setViewSize(int width, int height) {
        super.setViewSize(width, height);
        paths = new Path[4];
        // Pentagons 1 and 2 share the diagonal from (0.33,0.33) to (0.66,0.66). The two quads fill
        // the remaining corners.
        paths[0] = polygonPath(new float[]{0f, 0.66f, 0.33f, 0.0f}, new float[]{0f, 0f, 0.33f, 0.33f});
        paths[1] = polygonPath(new float[]{0.66f, 1f, 1f, 0.66f, 0.33f}, new float[]{0f, 0f, 0.66f, 0.66f, 0.33f});
        paths[2] = polygonPath(new float[]{0f, 0.33f, 0.66f, 0.33f, 0f}, new float[]{0.33f, 0.33f, 0.66f, 1f, 1f});
        // Its top edge, from (0.66,0.66) to (1,0.66), is the lower edge of pentagon 1.
        paths[3] = polygonPath(new float[]{0.66f, 1f, 1f, 0.33f}, new float[]{0.66f, 0.66f, 1f, 1f});
    }
}
