/*
 * Tiles the view with four closed regions meeting at its centre and adds a diamond polygon in
 * paths[4]; drawWithAlpha outlines the chosen path faintly, then lays the diamond's faint fill on
 * top. The paths exist only after setViewSize, so it must be called before drawing. The shared
 * paint keeps the style, width and alpha set here.
 */
package app.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * The petal regions of QuadArcQuadA plus a diamond in paths[4] that overlaps the inner ends of all
 * four regions.
 */
public class CurveCircleBlendB extends AbstractCurve {
    public CurveCircleBlendB() {
    }

    @Override
    public void setViewSize(int viewWidth, int viewHeight) {
        super.setViewSize(viewWidth, viewHeight);

        // Five entries; index 4 is the diamond, reachable from drawWithAlpha.
        paths = new Path[5];
        {
            Path path = new Path();

            // In a 200x100 view this region goes from (100, 50) by a curve through control (180,
            // 40) to (200, 0), along the top to (0, 0), and by a curve through (80, 10) back.
            path.moveTo(viewWidth * 0.5f, viewHeight * 0.5f);
            path.quadTo(viewWidth * 0.9f, viewHeight * 0.4f, viewWidth * 1f, viewHeight * 0f);
            path.lineTo(0, 0);
            // Reused in reverse by paths[1]'s first curve. Each neighbouring pair shares a curve
            // this way, so the four regions tile exactly.
            path.quadTo(viewWidth * 0.4f, viewHeight * 0.1f, viewWidth * 0.5f, viewHeight * 0.5f);
            // close() adds no visible segment here, since the last curve already ends at the
            // start.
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
            // Opens with paths[1]'s closing curve reversed, so the left and bottom regions share
            // it.
            path.quadTo(viewWidth * 0.1f, viewHeight * 0.6f, viewWidth * 0f, viewHeight * 1f);
            path.lineTo(viewWidth * 1f, viewHeight * 1f);
            path.quadTo(viewWidth * 0.6f, viewHeight * 0.9f, viewWidth * 0.5f, viewHeight * 0.5f);
            path.close();

            paths[2] = path;
        }

        {
            Path path = new Path();
            path.moveTo(viewWidth * 0.5f, viewHeight * 0.5f);
            path.quadTo(viewWidth * 0.6f, viewHeight * 0.9f, viewWidth * 1f, viewHeight * 1f);
            path.lineTo(viewWidth * 1f, viewHeight * 0f);
            // Same curve as paths[0]'s first, traced the other way, which closes the ring.
            path.quadTo(viewWidth * 0.9f, viewHeight * 0.4f, viewWidth * 0.5f, viewHeight * 0.5f);
            path.close();

            paths[3] = path;
        }

        // Diamond with points 0.3 from the centre along each axis. For a 100x100 view these are
        // (50, 20), (80, 50), (50, 80) and (20, 50).
        paths[4] = polygonPath(new float[]{0.5f, 0.8f, 0.5f, 0.2f}, new float[]{0.2f, 0.5f, 0.8f, 0.5f});
    }

    @Override
    public void drawWithAlpha(Canvas canvas, int index) {
        // Index 4 also passes: the diamond is outlined, then filled.
        if (index <= 4) {
            // Any of paths[0] to paths[4] can be the stroked outline; the fill below is paths[4]
            // in every case.
            Path path = paths[index];

            paint.setStyle(Paint.Style.STROKE);
            // Fifteen pixels at any view size, and still set after the call returns.
            paint.setStrokeWidth(15);
            // Alpha out of 255: 10 is about 4%.
            paint.setAlpha(10);
            canvas.drawPath(path, paint);

            paint.setStyle(Paint.Style.FILL);
            paint.setAlpha(5);
            // Filled last so it sits over the stroke. Paint state stays FILL at alpha 5.
            canvas.drawPath(paths[4], paint);
        } else {
            super.drawWithAlpha(canvas, index);
        }

    }
}
