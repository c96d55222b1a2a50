/*
 * Fills the four corners with two kinds of shape. Circles are centred exactly on the top-left and
 * bottom-right corners, so only a quarter of each lies inside the view, and squares sit in the
 * top-right and bottom-left corners.
 */
package app.shapes;

import android.graphics.Path;

public class QuadCurveComboA extends AbstractCurve{

    @Override
    public void setViewSize(int width, int height) {
        super.setViewSize(width, height);

        paths = new Path[4];
        paths[0] = circlePath(0f, 0f, 0.49f);
        // 0.51 is the circles' 0.49 plus a 0.02 gap, and 0.51 + 0.48 = 0.99.
        paths[1] = squarePath(0.51f, 0f, 0.48f);
        paths[2] = circlePath(1f, 1f, 0.49f);
        paths[3] = squarePath(0f, 0.51f, 0.48f);
    }
}
