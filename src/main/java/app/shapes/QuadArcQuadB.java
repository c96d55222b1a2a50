/*
 * Splits the view into four regions that meet at the centre: top, left, bottom and right, in index
 * order. Each region leaves the centre on a quadratic curve to a view corner, runs straight along
 * one view edge to the next corner, and curves back, with close() sealing the loop. Adjacent
 * regions trace the same curve in opposite directions, so together they tile the view with no gap
 * or overlap. Every coordinate is a fraction of viewWidth or viewHeight, so a non-square view
 * stretches the layout.
 */
package app.shapes;

import android.graphics.Path;

/**
 * Control points lie on the top and bottom edges, so the top and bottom regions are thin slivers
 * and the left and right regions take most of the view.
 */
public class QuadArcQuadB extends AbstractCurve {

    @Override
    public void setViewSize(int viewWidth, int viewHeight) {
        super.setViewSize(viewWidth, viewHeight);
        // A new array replaces the old one on every call, so paths built for an earlier size are
        // simply dropped.
        paths = new Path[4];

        {
            Path path = new Path();
            path.moveTo(viewWidth * 0.5f, viewHeight * 0.5f);
            // For a 100x100 view the curve runs from (50, 50) to (100, 0) with control (70, 0). It
            // reaches the corner running along the top edge.
            path.quadTo(viewWidth * 0.7f, viewHeight * 0f, viewWidth * 1f, viewHeight * 0f);
            path.lineTo(0, 0);
            // Traced backwards as paths[1]'s first curve, so the regions meet exactly.
            path.quadTo(viewWidth * 0.3f, viewHeight * 0f, viewWidth * 0.5f, viewHeight * 0.5f);

            path.close();
            paths[0] = path;
        }

        {
            Path path = new Path();
            path.moveTo(viewWidth * 0.5f, viewHeight * 0.5f);
            path.quadTo(viewWidth * 0.3f, viewHeight * 0f, viewWidth * 0f, viewHeight * 0f);
            path.lineTo(0, viewHeight * 1f);
            path.quadTo(viewWidth * 0.3f, viewHeight * 1f, viewWidth * 0.5f, viewHeight * 0.5f);
            path.close();

            paths[1] = path;
        }

        {
            Path path = new Path();

            path.moveTo(viewWidth * 0.5f, viewHeight * 0.5f);
            path.quadTo(viewWidth * 0.3f, viewHeight * 1f, viewWidth * 0f, viewHeight * 1f);
            path.lineTo(0f + viewWidth * 1f, viewHeight * 1f);
            path.quadTo(viewWidth * 0.7f, viewHeight * 1f, viewWidth * 0.5f, viewHeight * 0.5f);
            path.close();

            paths[2] = path;
        }

        {
            Path path = new Path();
            path.moveTo(viewWidth * 0.5f, viewHeight * 0.5f);
            path.quadTo(viewWidth * 0.7f, viewHeight * 1f, viewWidth * 1f, viewHeight * 1f);
            path.lineTo(viewWidth * 1f, viewHeight * 0f);
            path.quadTo(viewWidth * 0.7f, viewHeight * 0f, viewWidth * 0.5f, viewHeight * 0.5f);
            path.close();

            paths[3] = path;
        }
    }
}
