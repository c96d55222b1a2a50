/*
 * Places four starPath shapes, one centred on each quarter of the view, and rebuilds them from
 * fractions whenever the size changes. Nothing is overridden for drawing, so AbstractCurve handles
 * it.
 */
package app.shapes;

import android.graphics.Path;

public class QuadCornerA extends AbstractCurve {

    @Override
    public void setViewSize(int width, int height) {
        super.setViewSize(width, height);

        paths = new Path[4];
        // This uses the same column-first order, with index 1 at (0.25,0.75). All four share 0.25,
        // 0.18 and 8.
        paths[0] = starPath(0.25f, 0.25f, 0.25f, 0.18f, 8);
        paths[1] = starPath(0.25f, 0.75f, 0.25f, 0.18f, 8);
        paths[2] = starPath(0.75f, 0.25f, 0.25f, 0.18f, 8);
        paths[3] = starPath(0.75f, 0.75f, 0.25f, 0.18f, 8);
    }
}
