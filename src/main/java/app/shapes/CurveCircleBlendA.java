/*
 * Builds four closed regions that tile the view from its centre to its border, plus a fifth shape
 * in paths[4], and draws any of the first five by stroking it faintly and then filling paths[4]
 * over it. setViewSize must run before drawWithAlpha, because only it fills paths here.
 * drawWithAlpha changes the shared paint's style, width and alpha and leaves them changed.
 */
package app.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * The petal regions of QuadArcQuadA plus a centred circle in paths[4] that overlaps all four
 * regions.
 */
public class CurveCircleBlendA extends AbstractCurve {

    public CurveCircleBlendA() {

    }

    @Override
    public void setViewSize(int viewWidth, int viewHeight) {
        super.setViewSize(viewWidth, viewHeight);

        // Five entries; index 4 is the circle, so drawWithAlpha may index up to 4.
        paths = new Path[5];
        {
            Path path = new Path();

            // In a 100x100 view this region starts at (50, 50), curves via (90, 40) to (100, 0),
            // runs along the top edge to (0, 0) and curves back via (40, 10).
            path.moveTo(viewWidth * 0.5f, viewHeight * 0.5f);
            path.quadTo(viewWidth * 0.9f, viewHeight * 0.4f, viewWidth * 1f, viewHeight * 0f);
            path.lineTo(0, 0);
            // Shares this curve, reversed, with paths[1]'s first curve, so neighbouring regions
            // meet exactly. The other regions pair up the same way.
            path.quadTo(viewWidth * 0.4f, viewHeight * 0.1f, viewWidth * 0.5f, viewHeight * 0.5f);
            // The last curve ends on the start point, so close() adds no length but joins the
            // stroke ends.
            path.close();

            paths[0] = path;
        }

        {
            Path path = new Path();

            path.moveTo(viewWidth * 0.5f, viewHeight * 0.5f);
            path.quadTo(viewWidth * 0.4f, viewHeight * 0.1f, viewWidth * 0f, viewHeight * 0f);
            // The four straight edges (top, left, bottom, right by index) together trace the whole
            // border once.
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
            path.quadTo(viewWidth * 0.6f, viewHeight * 0.9f, viewWidth * 0.5f, viewHeight * 0.5f);
            path.close();

            paths[2] = path;
        }

        {
            Path path = new Path();
            path.moveTo(viewWidth * 0.5f, viewHeight * 0.5f);
            path.quadTo(viewWidth * 0.6f, viewHeight * 0.9f, viewWidth * 1f, viewHeight * 1f);
            path.lineTo(viewWidth * 1f, viewHeight * 0f);
            // Retraces paths[0]'s opening curve backwards, closing the ring of shared edges.
            path.quadTo(viewWidth * 0.9f, viewHeight * 0.4f, viewWidth * 0.5f, viewHeight * 0.5f);
            path.close();

            paths[3] = path;
        }

        // Circle at the centre with radius 0.25 in view fractions. It is built after the petals
        // but shares the array.
        paths[4] = circlePath(0.5f, 0.5f, 0.25f);
    }

    @Override
    public void drawWithAlpha(Canvas canvas, int index) {
        // Unlike the QuadCircleBlend shapes, index 4 also passes here. The circle is then stroked
        // and filled, with no petal outlined.
        if (index <= 4) {
            Path path = paths[index];

            paint.setStyle(Paint.Style.STROKE);
            // The width is in pixels and stays 15 after the call, since nothing resets it.
            paint.setStrokeWidth(15);
            paint.setAlpha(10);
            canvas.drawPath(path, paint);

            paint.setStyle(Paint.Style.FILL);
            paint.setAlpha(5);
            // Drawn last so the faint fill covers the stroked region's inner end. The paint is
            // left in FILL at alpha 5 for whoever draws next.
            canvas.drawPath(paths[4], paint);
        } else {
            super.drawWithAlpha(canvas, index);
        }

    }
}
