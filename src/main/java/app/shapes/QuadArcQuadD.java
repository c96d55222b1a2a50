/*
 * Builds four regions around the centre, each made of a curve out to a corner, a straight view
 * edge and a curve back. The four control points sit inside the view at heights 0.3 and 0.7, near
 * the left and right edges, and each one is used by exactly two regions in opposite directions.
 * The order is top, left, bottom, right, and every point scales with the current view size.
 */
package app.shapes;

import android.graphics.Path;

/**
 * Same four regions as QuadArcQuadA, but the control points mirror across both centre lines. The top
 * and bottom regions bulge outward and take more area than the sides.
 */
public class QuadArcQuadD extends AbstractCurve {
    /**
     * No work at construction, because all the geometry depends on the size given to setViewSize.
     */
    public QuadArcQuadD() {
    }

    @Override
    public void setViewSize(int viewWidth, int viewHeight) {
        super.setViewSize(viewWidth, viewHeight);
        // Rebuilt on every size change; in a 100x100 view the first curve is pulled toward (90,
        // 30).
        paths = new Path[4];

        {
            Path path = new Path();
            path.moveTo(viewWidth * 0.5f, viewHeight * 0.5f);
            path.quadTo(viewWidth * 0.9f, viewHeight * 0.3f, viewWidth * 1f, viewHeight * 0f);
            path.lineTo(0, 0);
            // This literal repeats exactly in paths[1]'s first curve. The shared edge must be
            // bit-identical, or a hairline seam shows between the regions.
            path.quadTo(viewWidth * 0.099999994f, viewHeight * 0.3f, viewWidth * 0.5f, viewHeight * 0.5f);

            path.close();
            paths[0] = path;
        }

        {
            Path path = new Path();
            path.moveTo(viewWidth * 0.5f, viewHeight * 0.5f);
            path.quadTo(viewWidth * 0.099999994f, viewHeight * 0.3f, viewWidth * 0f, viewHeight * 0f);
            path.lineTo(0, viewHeight * 1f);
            // This control is the one paths[2] starts with, so the left and bottom regions share
            // this curve.
            path.quadTo(viewWidth * 0.099999994f, viewHeight * 0.7f, viewWidth * 0.5f, viewHeight * 0.5f);
            path.close();

            paths[1] = path;
        }

        {
            Path path = new Path();

            path.moveTo(viewWidth * 0.5f, viewHeight * 0.5f);
            path.quadTo(viewWidth * 0.099999994f, viewHeight * 0.7f, viewWidth * 0f, viewHeight * 1f);
            // Equals viewWidth: the bottom-right corner, where paths[3] starts.
            path.lineTo(0f + viewWidth * 1f, viewHeight * 1f);
            path.quadTo(viewWidth * 0.9f, viewHeight * 0.7f, viewWidth * 0.5f, viewHeight * 0.5f);
            path.close();

            paths[2] = path;
        }

        {
            Path path = new Path();
            path.moveTo(viewWidth * 0.5f, viewHeight * 0.5f);
            path.quadTo(viewWidth * 0.9f, viewHeight * 0.7f, viewWidth * 1f, viewHeight * 1f);
            path.lineTo(viewWidth * 1f, viewHeight * 0f);
            // This closing curve retraces paths[0]'s first curve in reverse, which completes the
            // ring of four shared edges.
            path.quadTo(viewWidth * 0.9f, viewHeight * 0.3f, viewWidth * 0.5f, viewHeight * 0.5f);
            path.close();

            paths[3] = path;
        }
    }
}
