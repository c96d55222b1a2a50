/*
 * Holds four triangular cells plus an overlay built with starPath, recomputed from view fractions
 * on each size change. drawWithAlpha outlines the selected cell and fills the overlay at low alpha
 * over it.
 */
package app.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Four triangular cells meeting at the centre, plus an 8-point star in paths[4] drawn over the
 * selected cell.
 */
public class QuadCircleBlendC extends AbstractCurve {
    @Override
    public void setViewSize(int viewWidth, int viewHeight) {
        super.setViewSize(viewWidth, viewHeight);
        paths = new Path[5];
        // Each triangle joins the centre to two adjacent corners, covering the view.
        paths[0] = polygonPath(new float[]{0f, 0.5f, 0f}, new float[]{0f, 0.5f, 1f});
        // As x,y pairs, the cells run left, top, right, bottom, and each has the centre vertex
        // (0.5, 0.5).
        paths[1] = polygonPath(new float[]{0f, 0.5f, 1f}, new float[]{0f, 0.5f, 0f});
        paths[2] = polygonPath(new float[]{0.5f, 1f, 1f}, new float[]{0.5f, 0f, 1f});
        paths[3] = polygonPath(new float[]{0.5f, 1f, 0f}, new float[]{0.5f, 1f, 1f});

        paths[4] = starPath(0.5f, 0.5f, 0.28f, 0.23f, 8);
    }

    @Override
    public void drawWithAlpha(Canvas canvas, int index) {
        // Cell indices up to 3 stroke that cell, then fill the star after it so the star lies on
        // top.
        if (index <= 3) {
            Path path = paths[index];

            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(15);
            paint.setAlpha(10);
            canvas.drawPath(path, paint);

            // After this the shared paint stays in FILL style at alpha 5, with stroke width 15.
            paint.setStyle(Paint.Style.FILL);
            paint.setAlpha(5);
            canvas.drawPath(paths[4], paint);
        } else {
            super.drawWithAlpha(canvas, index);
        }
    }
}
