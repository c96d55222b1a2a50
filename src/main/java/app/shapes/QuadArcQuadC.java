/*
 * Divides the view into top, left, bottom and right regions around the centre, each bounded by two
 * quadratic curves and one straight view edge. The control points sit on the left and right edges
 * at heights 0.4 and 0.6, so each curve leaves the centre heading sideways before turning toward
 * its corner. Neighbouring regions reuse the same curve reversed, which keeps every boundary
 * shared.
 */
package app.shapes;

import android.graphics.Path;

/**
 * Control points lie on the left and right edges, so the side regions are thin and the top and
 * bottom regions fill most of the view.
 */
public class QuadArcQuadC extends AbstractCurve {
    /**
     * This class builds nothing until setViewSize supplies a size.
     */
    public QuadArcQuadC() {
    }

    @Override
    public void setViewSize(int viewWidth, int viewHeight) {
        super.setViewSize(viewWidth, viewHeight);
        paths = new Path[4];


        {
            Path path = new Path();
            path.moveTo(viewWidth * 0.5f, viewHeight * 0.5f);
            // With control (100, 40) in a 100x100 view, the curve ends at (100, 0) running along
            // the right edge.
            path.quadTo(viewWidth * 1f, viewHeight * 0.4f, viewWidth * 1f, viewHeight * 0f);
            path.lineTo(0, 0);
            // Reused reversed in paths[1]; changing one side without the other opens a gap.
            path.quadTo(viewWidth * 0f, viewHeight * 0.4f, viewWidth * 0.5f, viewHeight * 0.5f);

            path.close();
            paths[0] = path;
        }

        {
            Path path = new Path();
            path.moveTo(viewWidth * 0.5f, viewHeight * 0.5f);
            path.quadTo(viewWidth * 0f, viewHeight * 0.4f, viewWidth * 0f, viewHeight * 0f);
            path.lineTo(0, viewHeight * 1f);
            // Control (0, 0.6) reappears at the start of paths[2], so the left region's lower
            // curve is also the bottom region's first edge.
            path.quadTo(viewWidth * 0f, viewHeight * 0.6f, viewWidth * 0.5f, viewHeight * 0.5f);
            path.close();

            paths[1] = path;
        }

        {
            Path path = new Path();

            path.moveTo(viewWidth * 0.5f, viewHeight * 0.5f);
            path.quadTo(viewWidth * 0f, viewHeight * 0.6f, viewWidth * 0f, viewHeight * 1f);
            path.lineTo(0f + viewWidth * 1f, viewHeight * 1f);
            path.quadTo(viewWidth * 1f, viewHeight * 0.6f, viewWidth * 0.5f, viewHeight * 0.5f);
            path.close();

            paths[2] = path;
        }

        {
            Path path = new Path();
            path.moveTo(viewWidth * 0.5f, viewHeight * 0.5f);
            path.quadTo(viewWidth * 1f, viewHeight * 0.6f, viewWidth * 1f, viewHeight * 1f);
            // The one straight edge of the right region, running up the right side from (1, 1) to
            // (1, 0).
            path.lineTo(viewWidth * 1f, viewHeight * 0f);
            path.quadTo(viewWidth * 1f, viewHeight * 0.4f, viewWidth * 0.5f, viewHeight * 0.5f);
            path.close();

            paths[3] = path;
        }
    }
}
