/*
 * Divides the view's inscribed ellipse into left and right closed halves, both rebuilt from the
 * current width and height on each setViewSize; in a 200x100 view the chord joins (100, 100) and
 * (100, 0).
 */
package app.shapes;

import android.graphics.Path;
import android.graphics.RectF;

public class ArcQuadA extends AbstractCurve {

    @Override
    public void setViewSize(int width, int height) {
        super.setViewSize(width, height);
        paths = new Path[2];
        RectF rect = new RectF(0, 0, width, height);
        Path p = new Path();
        // Clockwise from the bottom through the left to the top; close() adds the chord, giving
        // the left half.
        p.addArc(rect, 90f, 180f);
        p.close();
        paths[0] = p;
        p = new Path();
        // Top through right to bottom: the right half.
        p.addArc(rect, 270f, 180f);
        p.close();
        paths[1] = p;
    }

}
