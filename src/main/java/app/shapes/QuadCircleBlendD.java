/*
 * Holds four triangular cells and a square overlay, built from view fractions each time the size
 * changes. For indices up to 3, drawWithAlpha outlines the chosen cell and then fills the square
 * at low alpha. The square overlaps all four cells, so part of it shows over whichever cell is
 * chosen.
 */
package app.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Four triangular cells meeting at the centre, plus a centred square in paths[4] drawn over the
 * selected cell.
 */
public class QuadCircleBlendD extends AbstractCurve {
    /**
     * Empty, because all the geometry waits for setViewSize.
     */
    public QuadCircleBlendD() {
    }

    @Override
    public void setViewSize(int viewWidth, int viewHeight) {
        super.setViewSize(viewWidth, viewHeight);
        paths = new Path[5];
        // Each triangle joins the centre to two adjacent corners; together they cover the whole
        // view.
        paths[0] = polygonPath(new float[]{0f, 0.5f, 0f}, new float[]{0f, 0.5f, 1f});
        // In x,y pairs the order is left cell, top cell, right cell, bottom cell.
        paths[1] = polygonPath(new float[]{0f, 0.5f, 1f}, new float[]{0f, 0.5f, 0f});
        paths[2] = polygonPath(new float[]{0.5f, 1f, 1f}, new float[]{0.5f, 0f, 1f});
        paths[3] = polygonPath(new float[]{0.5f, 1f, 0f}, new float[]{0.5f, 1f, 1f});
        // Square spanning 0.3 to 0.7 on both axes, 40% of each side.
        paths[4] = polygonPath(new float[]{0.3f, 0.7f, 0.7f, 0.3f}, new float[]{0.3f, 0.3f, 0.7f, 0.7f});
    }

    @Override
    public void drawWithAlpha(Canvas canvas, int index) {
        // Up to 3 selects a cell; higher values go to the superclass.
        if (index <= 3) {
            Path path = paths[index];

            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(15);
            paint.setAlpha(10);
            canvas.drawPath(path, paint);

            // The paint is left in FILL style at alpha 5 when the call returns.
            paint.setStyle(Paint.Style.FILL);
            paint.setAlpha(5);
            canvas.drawPath(paths[4], paint);
        } else {
            super.drawWithAlpha(canvas, index);
        }
    }
}
