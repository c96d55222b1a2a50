/*
 * Mirrors QuadCircleTriA. The diagonal cut runs from top-left to bottom-right, and the circles sit
 * on those two corners. paths[0] is the top-right pentagon and paths[1] is the bottom-left one;
 * drawWithAlpha outlines one of them and fills both circles on top.
 */
package app.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class QuadCircleTriB extends AbstractCurve {

    @Override
    public void setViewSize(int width, int height) {
        super.setViewSize(width, height);

        // The two pentagons share the segment from (0.35355, 0.35355) to (0.64644, 0.64644), which
        // lies on the line y = x.
        paths = new Path[4];
        // (0.35355,0.35355) and (0.64644,0.64644) lie 0.5 from (0,0) and (1,1), the circle centres
        // below, with 0.35355 being 0.5/√2.
        paths[0] = polygonPath(new float[]{0.5f, 1f, 1f, 0.64644f, 0.35355f}, new float[]{0f, 0f, 0.5f, 0.64644f, 0.35355f});
        paths[1] = polygonPath(new float[]{0f, 0.35355f, 0.64644f, 0.5f, 0f}, new float[]{0.5f, 0.35355f, 0.64644f, 1f, 1f});
        paths[2] = circlePath(0f, 0f, 0.5f);
        paths[3] = circlePath(1f, 1f, 0.5f);
    }

    @Override
    public void drawWithAlpha(Canvas canvas, int index) {
        // This is the same draw order as QuadCircleTriA, but with a width-15 outline. Any
        // other index falls through to the base class.
        if (index == 0 || index == 1) {
            final Path p = paths[index];
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(15);
            paint.setAlpha(10);
            canvas.drawPath(p, paint);
            // From here on the paint is FILL for both circle fills, and it is left that way on
            // return.
            paint.setStyle(Paint.Style.FILL);
            paint.setAlpha(3);
            canvas.drawPath(paths[2], paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setAlpha(4);
            canvas.drawPath(paths[3], paint);
        } else {
            super.drawWithAlpha(canvas, index);
        }
    }
}
