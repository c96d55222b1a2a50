/*
 * Holds four triangular cells and a diamond overlay, all in view fractions and rebuilt on each
 * size change. For indices up to 3, drawWithAlpha outlines the chosen cell and then fills the
 * diamond at low alpha over it, using the one shared paint for both.
 */
package app.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Four triangular cells meeting at the centre, plus a diamond in paths[4] drawn over the selected
 * cell.
 */
public class QuadCircleBlendB extends AbstractCurve {

    @Override
    public void setViewSize(int viewWidth, int viewHeight) {
        super.setViewSize(viewWidth, viewHeight);
        paths = new Path[5];
        // Each triangle joins the centre to two adjacent corners, so the cells tile the view.
        paths[0] = polygonPath(new float[]{0f, 0.5f, 0f}, new float[]{0f, 0.5f, 1f});
        // With the x and y arrays read pairwise, paths[0] is the left cell, this one is the top
        // cell, and then come the right and bottom cells.
        paths[1] = polygonPath(new float[]{0f, 0.5f, 1f}, new float[]{0f, 0.5f, 0f});
        paths[2] = polygonPath(new float[]{0.5f, 1f, 1f}, new float[]{0.5f, 0f, 1f});
        paths[3] = polygonPath(new float[]{0.5f, 1f, 0f}, new float[]{0.5f, 1f, 1f});
        // Diamond whose points sit 0.3 from the centre along each axis.
        paths[4] = polygonPath(new float[]{0.5f, 0.8f, 0.5f, 0.2f}, new float[]{0.2f, 0.5f, 0.8f, 0.5f});
    }

    @Override
    public void drawWithAlpha(Canvas canvas, int index) {
        // Up to 3 strokes a cell and fills the diamond; other values go to the superclass.
        if (index <= 3) {
            Path path = paths[index];

            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(15);
            paint.setAlpha(10);
            canvas.drawPath(path, paint);

            // The paint keeps this FILL style and alpha 5 after the call returns.
            paint.setStyle(Paint.Style.FILL);
            paint.setAlpha(5);
            canvas.drawPath(paths[4], paint);
        } else {
            super.drawWithAlpha(canvas, index);
        }
    }
}
