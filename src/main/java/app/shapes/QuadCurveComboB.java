/*
 * Swaps QuadCurveComboA's layout. Squares sit in the top-left and bottom-right corners, and
 * circles are centred on the top-right and bottom-left corners, with only a quarter of each lying
 * inside the view.
 */
package app.shapes;

import android.graphics.Path;

public class QuadCurveComboB extends AbstractCurve {

    @Override
    public void setViewSize(int width, int height) {
        super.setViewSize(width, height);

        paths = new Path[4];
        paths[0] = squarePath(0f, 0f, 0.48f);
        paths[1] = circlePath(1f, 0f, 0.49f);
        // Squares take the corners where QuadCurveComboA places circles. 0.51 again sits 0.02 past
        // the 0.49 radius.
        paths[2] = squarePath(0.51f, 0.51f, 0.48f);
        paths[3] = circlePath(0f, 1f, 0.49f);
    }
}
