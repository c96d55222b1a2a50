/*
 * Draws over four centre-to-border regions, built from fractions of the view size, with an
 * eight-point star stored in paths[4]. drawWithAlpha strokes the path it is given at low alpha and
 * then fills the star at lower alpha, so the star tops the outline. It relies on setViewSize
 * having built paths first, and its paint changes carry into the next draw.
 */
package app.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * The petal regions of QuadArcQuadA plus an 8-point star in paths[4] that overlaps the inner ends of
 * all four regions.
 */
public class CurveCircleBlendC extends AbstractCurve {
    public CurveCircleBlendC() {
    }

    @Override
    public void setViewSize(int viewWidth, int viewHeight) {
        super.setViewSize(viewWidth, viewHeight);

        // Index 4 is the star; drawWithAlpha accepts it directly.
        paths = new Path[5];
        {
            Path path = new Path();

            // For a 100x200 view: centre (50, 100), control (90, 80), top-right corner (100, 0),
            // then the top edge to (0, 0) and back via (40, 20).
            path.moveTo(viewWidth * 0.5f, viewHeight * 0.5f);
            path.quadTo(viewWidth * 0.9f, viewHeight * 0.4f, viewWidth * 1f, viewHeight * 0f);
            path.lineTo(0, 0);
            // The reverse of paths[1]'s first curve, with the same control point. Every
            // neighbouring pair shares one curve like this, so the regions meet with no seam.
            path.quadTo(viewWidth * 0.4f, viewHeight * 0.1f, viewWidth * 0.5f, viewHeight * 0.5f);
            // Ends exactly at the starting centre, so close() only seals the contour.
            path.close();

            paths[0] = path;
        }

        {
            Path path = new Path();

            path.moveTo(viewWidth * 0.5f, viewHeight * 0.5f);
            path.quadTo(viewWidth * 0.4f, viewHeight * 0.1f, viewWidth * 0f, viewHeight * 0f);
            // Runs down the left border; the straight edges of the four regions together cover all
            // four sides.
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
            // Shared in reverse with paths[3]'s first curve; this is the seam between the bottom
            // and right regions.
            path.quadTo(viewWidth * 0.6f, viewHeight * 0.9f, viewWidth * 0.5f, viewHeight * 0.5f);
            path.close();

            paths[2] = path;
        }

        {
            Path path = new Path();
            path.moveTo(viewWidth * 0.5f, viewHeight * 0.5f);
            path.quadTo(viewWidth * 0.6f, viewHeight * 0.9f, viewWidth * 1f, viewHeight * 1f);
            path.lineTo(viewWidth * 1f, viewHeight * 0f);
            path.quadTo(viewWidth * 0.9f, viewHeight * 0.4f, viewWidth * 0.5f, viewHeight * 0.5f);
            path.close();

            paths[3] = path;
        }

        // 8-point star centred in the view, using radii 0.28 and 0.23 in view fractions.
        paths[4] = starPath(0.5f,0.5f,0.28f,0.23f,8);
    }

    @Override
    public void drawWithAlpha(Canvas canvas, int index) {
        // Index 4 also passes: the star is stroked, then filled.
        if (index <= 4) {
            // Index 4 strokes the star itself, so it is outlined and filled by the same path.
            Path path = paths[index];

            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(15);
            paint.setAlpha(10);
            // Stroke is 15 pixels wide at alpha 10 of 255, about 4% opacity.
            canvas.drawPath(path, paint);

            paint.setStyle(Paint.Style.FILL);
            // Alpha 5 is half the stroke's 10, so the star fill shows fainter than the outline.
            paint.setAlpha(5);
            // Filled last so the star covers the stroke. The paint is left as FILL at alpha 5.
            canvas.drawPath(paths[4], paint);
        } else {
            super.drawWithAlpha(canvas, index);
        }

    }
}
