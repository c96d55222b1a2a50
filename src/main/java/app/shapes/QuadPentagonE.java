/*
 * Places four starPath shapes, one centred in each quarter of the view, all with the same size
 * arguments and 5 last; setViewSize rebuilds them on each call.
 */
package app.shapes;

import android.graphics.Path;

public class QuadPentagonE extends AbstractCurve {

    @Override
    public void setViewSize(int width, int height) {
        super.setViewSize(width, height);

        paths = new Path[4];
        // Index order runs down the left column first, so index 1 is (0.25,0.75) and index 2 is
        // (0.75,0.25).
        paths[0] = starPath(0.25f, 0.25f, 0.25f, 0.15f, 5);
        paths[1] = starPath(0.25f, 0.75f, 0.25f, 0.15f, 5);
        paths[2] = starPath(0.75f, 0.25f, 0.25f, 0.15f, 5);
        // Only the first two arguments change between calls; the last three are shared.
        paths[3] = starPath(0.75f, 0.75f, 0.25f, 0.15f, 5);
    }
}
