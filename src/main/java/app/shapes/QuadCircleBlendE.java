/*
 * Splits the view into four equal square quadrants, with a circle overlay at the centre, rebuilt
 * from view fractions on each size change. drawWithAlpha outlines one quadrant and fills the
 * circle at low alpha over it, so a quarter-disc of the circle covers that quadrant's inner
 * corner. Indices above 3 go to AbstractCurve.
 */
package app.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Four square quadrant cells plus a centred circle in paths[4] that overlaps the inner corner of
 * each quadrant.
 */
public class QuadCircleBlendE extends AbstractCurve {
    public QuadCircleBlendE() {
    }

    @Override
    public void setViewSize(int viewWidth, int viewHeight) {
        super.setViewSize(viewWidth, viewHeight);

        paths = new Path[5];
        // Each quadrant is half the view on each side; the four meet at the centre and tile the
        // view.
        paths[0] = polygonPath(new float[]{0f, 0.5f, 0.5f, 0f}, new float[]{0f, 0f, 0.5f, 0.5f});
        // The order is row-first: top-left, top-right, bottom-left, bottom-right.
        paths[1] = polygonPath(new float[]{0.5f, 1f, 1f, 0.5f}, new float[]{0f, 0f, 0.5f, 0.5f});
        paths[2] = polygonPath(new float[]{0f, 0.5f, 0.5f, 0f}, new float[]{0.5f, 0.5f, 1f, 1f});
        paths[3] = polygonPath(new float[]{0.5f, 1f, 1f, 0.5f}, new float[]{0.5f, 0.5f, 1f, 1f});

        // Radius 0.25 reaches the middle of each quadrant's inner edges.
        paths[4] = circlePath(0.5f, 0.5f, 0.25f);
    }

    @Override
    public void drawWithAlpha(Canvas canvas, int index) {
        // Up to 3 outlines a quadrant and then fills the circle over it; higher values go to the
        // superclass.
        if (index <= 3) {
            Path path = paths[index];

            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(15);
            paint.setAlpha(10);
            canvas.drawPath(path, paint);

            // Stroke width 15, together with this FILL style at alpha 5, stays on the paint
            // afterwards.
            paint.setStyle(Paint.Style.FILL);
            paint.setAlpha(5);
            canvas.drawPath(paths[4], paint);
        } else {
            super.drawWithAlpha(canvas, index);
        }
    }
}
