/*
 * Splits the view at y 0.5 into top and bottom bars and adds a centre square, 0.3 to 0.7 on both
 * axes, as a third path. For index 0 or 1, drawWithAlpha gives that bar a faint outline and then a
 * faint square fill with no square outline. Any other index uses the base class.
 */
package app.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class TriFanG extends AbstractCurve {

    @Override
    public void setViewSize(int width, int height) {
        super.setViewSize(width, height);
        paths = new Path[3];
        paths[0] = polygonPath(new float[]{0f, 1f, 1f, 0f}, new float[]{0f, 0f, 0.5f, 0.5f});
        paths[1] = polygonPath(new float[]{0f, 1f, 1f, 0f}, new float[]{1f, 1f, 0.5f, 0.5f});
        // The centre square straddles the split at y 0.5, so it overlaps both bars.
        paths[2] = polygonPath(new float[]{0.3f, 0.7f, 0.7f, 0.3f}, new float[]{0.3f, 0.3f, 0.7f, 0.7f});
    }

    @Override
    public void drawWithAlpha(Canvas canvas, int index) {
        // Each bar gets a faint width-15 outline, then the centre fill on top. The shared paint is
        // left in FILL style at alpha 3.
        if (index == 0 || index == 1) {
            final Path p = paths[index];
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(15);
            paint.setAlpha(10);
            canvas.drawPath(p, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setAlpha(3);
            canvas.drawPath(paths[2], paint);
        } else {
            // Index 2 and above get the base class drawing, square included.
            super.drawWithAlpha(canvas, index);
        }
    }
}
