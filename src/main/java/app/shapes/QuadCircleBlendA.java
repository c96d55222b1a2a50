/*
 * Holds four triangular cells and a circle overlay, rebuilt from view fractions whenever the size
 * changes. For indices up to 3, drawWithAlpha outlines the chosen cell and then fills the circle
 * at very low alpha, so the circle always lies over the outline.
 */
package app.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Four triangular cells meeting at the centre, plus a centred circle in paths[4] that is drawn
 * over any cell.
 */
public class QuadCircleBlendA extends AbstractCurve {

    @Override
    public void setViewSize(int viewWidth, int viewHeight) {
        super.setViewSize(viewWidth, viewHeight);
        paths = new Path[5];
        // Vertices in view fractions. Each triangle joins the centre to two adjacent corners, so
        // the four tile the view.
        paths[0] = polygonPath(new float[]{0f, 0.5f, 0f}, new float[]{0f, 0.5f, 1f});
        // Read as x,y pairs, the cells run left, top, right, bottom.
        paths[1] = polygonPath(new float[]{0f, 0.5f, 1f}, new float[]{0f, 0.5f, 0f});
        paths[2] = polygonPath(new float[]{0.5f, 1f, 1f}, new float[]{0.5f, 0f, 1f});
        paths[3] = polygonPath(new float[]{0.5f, 1f, 0f}, new float[]{0.5f, 1f, 1f});

        paths[4] = circlePath(0.5f, 0.5f, 0.25f);
    }

    @Override
    public void drawWithAlpha(Canvas canvas, int index) {
        // Index values up to 3 stroke one cell, then fill the circle over it.
        if (index <= 3) {
            Path path = paths[index];

            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(15);
            // Alpha is out of 255: 10 is about 4%, and the fill's 5 about 2%.
            paint.setAlpha(10);
            canvas.drawPath(path, paint);

            // Both draws share one paint, so it is left in FILL style at alpha 5 with stroke width
            // 15 for whatever draws next.
            paint.setStyle(Paint.Style.FILL);
            paint.setAlpha(5);
            canvas.drawPath(paths[4], paint);
        } else {
            super.drawWithAlpha(canvas, index);
        }
    }
}
