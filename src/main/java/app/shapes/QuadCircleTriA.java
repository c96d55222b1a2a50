/*
 * Cuts the view along the top-right to bottom-left diagonal into two pentagons, with radius-0.5
 * circles centred on those two corners. drawWithAlpha accepts only 0 and 1: it outlines that
 * pentagon and then fills both circles at low alpha over it. The pentagon edges beside each circle
 * are straight chords, not arcs.
 */
package app.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class QuadCircleTriA extends AbstractCurve {

    @Override
    public void setViewSize(int width, int height) {
        super.setViewSize(width, height);

        // Indices 2 and 3 are drawn only as overlays. Their centres are √2 apart, more than the
        // 1.0 that the two radii add up to, so the circles do not overlap.
        paths = new Path[4];
        // 0.35355 is 0.5/√2 and 0.64644 is 1 minus that, so these corners lie on the radius-0.5
        // circles below. Change them together with the radius.
        paths[0] = polygonPath(new float[]{0f, 0.5f, 0.64644f, 0.35355f, 0f}, new float[]{0f, 0f, 0.35355f, 0.64644f, 0.5f});
        paths[1] = polygonPath(new float[]{0.64644f, 1f, 1f, 0.5f, 0.35355f}, new float[]{0.35355f, 0.5f, 1f, 1f, 0.64644f});
        paths[2] = circlePath(1f, 0f, 0.5f);
        paths[3] = circlePath(0f, 1f, 0.5f);
    }

    @Override
    public void drawWithAlpha(Canvas canvas, int index) {
        // The half is outlined at width 20, then both circles are filled on top at alpha 3 and 4.
        // The paint stays in FILL style at alpha 4.
        if (index == 0 || index == 1) {
            final Path p = paths[index];
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(20);
            paint.setAlpha(10);
            canvas.drawPath(p, paint);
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
