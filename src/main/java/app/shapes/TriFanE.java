/*
 * Splits the view along the diagonal from (1,0) to (0,1) into two triangles and adds a centre
 * square, 0.3 to 0.7 on both axes, as a third path. drawWithAlpha outlines triangle 0 or 1 faintly
 * and fills the square over it. The square gets no outline here, and other indexes go to the base
 * class.
 */
package app.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class TriFanE extends AbstractCurve {
    @Override
    public void setViewSize(int width, int height) {
        super.setViewSize(width, height);
        paths = new Path[3];
        paths[0] = polygonPath(new float[]{0f, 1f, 0f}, new float[]{0f, 0f, 1f});
        // Both triangles share the diagonal from (1,0) to (0,1), and the square below overlaps
        // both.
        paths[1] = polygonPath(new float[]{1f, 1f, 0f}, new float[]{1f, 0f, 1f});
        paths[2] = polygonPath(new float[]{0.3f, 0.7f, 0.7f, 0.3f}, new float[]{0.3f, 0.3f, 0.7f, 0.7f});
    }

    @Override
    public void drawWithAlpha(Canvas canvas, int index) {
        // Drawing index 0 and then index 1 fills the centre square twice, so its alpha builds up
        // there. Any other index goes to the base class.
        if (index == 0 || index == 1) {
            final Path p = paths[index];
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(15);
            paint.setAlpha(10);
            canvas.drawPath(p, paint);
            paint.setStyle(Paint.Style.FILL);
            // Alpha 3 out of 255 is roughly 1% opacity.
            paint.setAlpha(3);
            canvas.drawPath(paths[2], paint);
        } else {
            super.drawWithAlpha(canvas, index);
        }
    }
}
