/*
 * Splits the view into four curved regions meeting at its centre and keeps a square in paths[4].
 * Each drawWithAlpha call for indexes 0 to 4 draws two layers: a 15-pixel outline of the chosen
 * path at alpha 10, then paths[4] filled at alpha 5. paths is built only in setViewSize, so that
 * call must come first, and the paint settings made here carry over to later draws.
 */
package app.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * The petal regions of QuadArcQuadA plus a centred square in paths[4] that overlaps all four
 * regions.
 */
public class CurveCircleBlendD extends AbstractCurve {

    public CurveCircleBlendD() {
    }

    @Override
    public void setViewSize(int viewWidth, int viewHeight) {
        super.setViewSize(viewWidth, viewHeight);

        // Index 4 holds the square, which drawWithAlpha can select directly.
        paths = new Path[5];
        {
            Path path = new Path();

            // In a 200x200 view: from (100, 100) curve via (180, 80) to (200, 0), straight to (0,
            // 0), then curve via (80, 20) back to the centre.
            path.moveTo(viewWidth * 0.5f, viewHeight * 0.5f);
            path.quadTo(viewWidth * 0.9f, viewHeight * 0.4f, viewWidth * 1f, viewHeight * 0f);
            path.lineTo(0, 0);
            // Shares this curve, reversed, with paths[1]'s first curve. The same pairing holds
            // between each neighbouring pair, so the regions tile without gaps.
            path.quadTo(viewWidth * 0.4f, viewHeight * 0.1f, viewWidth * 0.5f, viewHeight * 0.5f);
            // close() adds no length, as the last curve already ends at the centre.
            path.close();

            paths[0] = path;
        }

        {
            Path path = new Path();

            path.moveTo(viewWidth * 0.5f, viewHeight * 0.5f);
            path.quadTo(viewWidth * 0.4f, viewHeight * 0.1f, viewWidth * 0f, viewHeight * 0f);
            path.lineTo(0, viewHeight * 1f);
            path.quadTo(viewWidth * 0.1f, viewHeight * 0.6f, viewWidth * 0.5f, viewHeight * 0.5f);
            path.close();

            paths[1] = path;
        }

        {
            Path path = new Path();

            path.moveTo(viewWidth * 0.5f, viewHeight * 0.5f);
            path.quadTo(viewWidth * 0.1f, viewHeight * 0.6f, viewWidth * 0f, viewHeight * 1f);
            // Runs along the bottom border from the bottom-left to the bottom-right corner.
            path.lineTo(viewWidth * 1f, viewHeight * 1f);
            // Reversed by paths[3]'s opening curve, sharing the seam between the bottom and right
            // regions.
            path.quadTo(viewWidth * 0.6f, viewHeight * 0.9f, viewWidth * 0.5f, viewHeight * 0.5f);
            path.close();

            paths[2] = path;
        }

        {
            Path path = new Path();
            path.moveTo(viewWidth * 0.5f, viewHeight * 0.5f);
            path.quadTo(viewWidth * 0.6f, viewHeight * 0.9f, viewWidth * 1f, viewHeight * 1f);
            path.lineTo(viewWidth * 1f, viewHeight * 0f);
            // Reverses paths[0]'s first curve, so the right region closes the ring back to the top
            // one.
            path.quadTo(viewWidth * 0.9f, viewHeight * 0.4f, viewWidth * 0.5f, viewHeight * 0.5f);
            path.close();

            paths[3] = path;
        }

        // Square spanning 0.3 to 0.7 on both axes. For a 200x200 view, that is from (60, 60) to
        // (140, 140).
        paths[4] = polygonPath(new float[]{0.3f, 0.7f, 0.7f, 0.3f}, new float[]{0.3f, 0.3f, 0.7f, 0.7f});
    }

    @Override
    public void drawWithAlpha(Canvas canvas, int index) {
        // Index 4 passes too: the square is stroked, then filled with itself.
        if (index <= 4) {
            // Only index 4 selects the square here; 0 to 3 select a curved region.
            Path path = paths[index];

            // Stroke width is 15 pixels regardless of view size, so small views show relatively
            // heavier outlines.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(15);
            paint.setAlpha(10);
            canvas.drawPath(path, paint);

            paint.setStyle(Paint.Style.FILL);
            paint.setAlpha(5);
            // Filled after the stroke so the square lies on top. The paint stays FILL at alpha 5
            // afterwards.
            canvas.drawPath(paths[4], paint);
        } else {
            super.drawWithAlpha(canvas, index);
        }

    }
}
