/*
 * Tiles the view with four quadrilaterals that meet at the centre, forming the mirror-image
 * pinwheel of QuadMirrorA. Each piece owns one corner and is rebuilt on each size change, in the
 * order top-left, top-right, bottom-left, bottom-right.
 */
package app.shapes;

import android.graphics.Path;

public class QuadMirrorB extends AbstractCurve {
    @Override
    public void setViewSize(int width, int height) {
        super.setViewSize(width, height);

        paths = new Path[4];
        // Every piece has a corner at the centre (0.5,0.5), and each cut meets a side 0.3 from a
        // corner.
        paths[0] = polygonPath(new float[]{0f, 0.3f, 0.5f, 0f}, new float[]{0f, 0f, 0.5f, 0.7f});
        paths[1] = polygonPath(new float[]{0.3f, 1f, 1f, 0.5f}, new float[]{0f, 0f, 0.3f, 0.5f});
        paths[2] = polygonPath(new float[]{0f, 0.5f, 0.7f, 0f}, new float[]{0.7f, 0.5f, 1f, 1f});
        paths[3] = polygonPath(new float[]{0.5f, 1f, 1f, 0.7f}, new float[]{0.5f, 0.3f, 1f, 1f});
    }
}
