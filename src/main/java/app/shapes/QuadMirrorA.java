/*
 * Tiles the view with four quadrilaterals that meet at the centre in a pinwheel, each owning one
 * corner, rebuilt on each size change. Each piece is the previous one turned a quarter turn about
 * the centre, in the order top-left, top-right, bottom-right, bottom-left.
 */
package app.shapes;

import android.graphics.Path;

public class QuadMirrorA extends AbstractCurve {


    @Override
    public void setViewSize(int width, int height) {
        super.setViewSize(width, height);

        paths = new Path[4];
        // The cuts run from (0.5,0.5) to (0.7,0), (1,0.7), (0.3,1) and (0,0.3), each 0.3 from a
        // corner.
        paths[0] = polygonPath(new float[]{0f, 0.7f, 0.5f, 0f}, new float[]{0f, 0f, 0.5f, 0.3f});
        paths[1] = polygonPath(new float[]{0.7f, 1f, 1f, 0.5f}, new float[]{0f, 0f, 0.7f, 0.5f});
        paths[2] = polygonPath(new float[]{0.5f, 1f, 1f, 0.3f}, new float[]{0.5f, 0.7f, 1f, 1f});
        paths[3] = polygonPath(new float[]{0f, 0.5f, 0.3f, 0f}, new float[]{0.3f, 0.5f, 1f, 1f});
    }

}
