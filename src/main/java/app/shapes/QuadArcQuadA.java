/*
 * Builds four closed paths in pixels that together cover the view: each runs from the centre by a
 * quadratic curve to a corner, along one view edge to the next corner, and by another curve back.
 * Neighbouring regions share one curve traced in opposite directions, so the union has no gaps or
 * overlaps.
 */
package app.shapes;

import android.graphics.Path;

/**
 * Four closed regions meet at the centre, indexed top, left, bottom, right. Each region's control
 * points are the previous region's turned a quarter turn about the centre.
 */
public class QuadArcQuadA extends AbstractCurve {
    @Override
    public void setViewSize(int viewWidth, int viewHeight) {
        super.setViewSize(viewWidth, viewHeight);

        // The array is rebuilt in pixels on every size change. For a 200x100 view the centre is
        // (100, 50) and the first control point is (180, 40).
        paths = new Path[4];
        {
            Path path = new Path();

            path.moveTo(viewWidth * 0.5f, viewHeight * 0.5f);
            path.quadTo(viewWidth * 0.9f, viewHeight * 0.4f, viewWidth * 1f, viewHeight * 0f);
            path.lineTo(0, 0);
            // Same control point as paths[1]'s first curve, traced backwards, so the two regions
            // share this edge with no gap or overlap.
            path.quadTo(viewWidth * 0.4f, viewHeight * 0.1f, viewWidth * 0.5f, viewHeight * 0.5f);

            // The last curve ends on the start point, so close() adds no length but joins the
            // contour for strokes.
            path.close();

            paths[0] = path;
        }

        {
            Path path = new Path();

            path.moveTo(viewWidth * 0.5f, viewHeight * 0.5f);
            path.quadTo(viewWidth * 0.4f, viewHeight * 0.1f, viewWidth * 0f, viewHeight * 0f);
            // Straight down the left edge; the four straight segments, one per region, trace the
            // view's border once.
            path.lineTo(0, viewHeight * 1f);
            path.quadTo(viewWidth * 0.1f, viewHeight * 0.6f, viewWidth * 0.5f, viewHeight * 0.5f);
            path.close();

            paths[1] = path;
        }

        {
            Path path = new Path();

            path.moveTo(viewWidth * 0.5f, viewHeight * 0.5f);
            path.quadTo(viewWidth * 0.1f, viewHeight * 0.6f, viewWidth * 0f, viewHeight * 1f);
            path.lineTo(viewWidth * 1f, viewHeight * 1f);
            // Shares this curve with paths[3]'s opening one, the seam between the bottom and right
            // regions.
            path.quadTo(viewWidth * 0.6f, viewHeight * 0.9f, viewWidth * 0.5f, viewHeight * 0.5f);
            path.close();

            paths[2] = path;
        }

        {
            Path path = new Path();

            path.moveTo(viewWidth * 0.5f, viewHeight * 0.5f);
            path.quadTo(viewWidth * 0.6f, viewHeight * 0.9f, viewWidth * 1f, viewHeight * 1f);
            path.lineTo(viewWidth * 1f, viewHeight * 0f);
            // Reverses paths[0]'s first curve, so the last region closes the ring against the
            // first.
            path.quadTo(viewWidth * 0.9f, viewHeight * 0.4f, viewWidth * 0.5f, viewHeight * 0.5f);
            path.close();

            paths[3] = path;
        }
    }
}
