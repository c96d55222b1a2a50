/*
 * Splits the view along the diagonal from (0,0) to (1,1) into two triangles and adds a centre
 * square, 0.3 to 0.7 on both axes, as a third path. For index 0 or 1, drawWithAlpha outlines that
 * triangle at width 15 and alpha 10 and then fills the square faintly, with no square outline.
 * Other indexes use the base class.
 */
package app.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class TriMirrorD extends AbstractCurve {

    @Override
    public void setViewSize(int width, int height) {
        super.setViewSize(width, height);

        paths = new Path[3];
        paths[0] = polygonPath(new float[]{1f, 1f, 0f}, new float[]{0f, 1f, 0f});
        // The split is the diagonal from (0,0) to (1,1), and the centre square overlaps both
        // halves.
        paths[1] = polygonPath(new float[]{0f, 1f, 0f}, new float[]{1f, 1f, 0f});
        paths[2] = polygonPath(new float[]{0.3f, 0.7f, 0.7f, 0.3f}, new float[]{0.3f, 0.3f, 0.7f, 0.7f});
    }

    @Override
    public void drawWithAlpha(Canvas canvas, int index) {
        // The outline is drawn first and the centre fill second, so the fill sits above the
        // stroke. The paint keeps the last style, width and alpha set here.
        if (index == 0 || index == 1) {
            final Path p = paths[index];
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(15);
            paint.setAlpha(10);
            canvas.drawPath(p, paint);
            paint.setStyle(Paint.Style.FILL);
            // Alpha 3 out of 255 tints the square by about 1% on each pass.
            paint.setAlpha(3);
            canvas.drawPath(paths[2], paint);
        } else {
            super.drawWithAlpha(canvas, index);
        }
    }
}
