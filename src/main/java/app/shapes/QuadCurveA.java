/*
 * Builds one centred circle, recomputed from the view size on each setViewSize call. Drawing is
 * inherited.
 */
package app.shapes;

import android.graphics.Path;

/**
 * A single circle filling most of the view.
 */
public class QuadCurveA extends AbstractCurve {
    /**
     * Empty, because the circle can only be built once a size is known.
     */
    public QuadCurveA() {
    }

    @Override
    public void setViewSize(int viewWidth, int viewHeight) {
        super.setViewSize(viewWidth, viewHeight);
        paths = new Path[1];
        // Radius 0.45 leaves a small margin inside the view.
        paths[0] = circlePath(0.5f, 0.5f, 0.45f);
    }
}
