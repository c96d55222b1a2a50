/*
 * Places four starPath shapes centred on the quarters of the view, like QuadCornerA but with 0.15
 * and 12 passed in place of 0.18 and 8. Drawing is inherited from AbstractCurve.
 */
package app.shapes;

import android.graphics.Path;

public class QuadCornerB extends AbstractCurve {

    @Override
    public void setViewSize(int width, int height) {
        super.setViewSize(width, height);

        paths = new Path[4];
        // The order is column-first, with index 1 at (0.25,0.75). All four share 0.25, 0.15 and
        // 12, so they differ only in position.
        paths[0] = starPath(0.25f, 0.25f, 0.25f, 0.15f, 12);
        paths[1] = starPath(0.25f, 0.75f, 0.25f, 0.15f, 12);
        paths[2] = starPath(0.75f, 0.25f, 0.25f, 0.15f, 12);
        paths[3] = starPath(0.75f, 0.75f, 0.25f, 0.15f, 12);
    }
}
