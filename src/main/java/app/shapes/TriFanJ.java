/*
 * Cuts the view into three vertical strips whose inner edges bend rightward at y 0.5; setViewSize
 * rebuilds all three on each call.
 */
package app.shapes;

import android.graphics.Path;

public class TriFanJ extends AbstractCurve {

    @Override
    public void setViewSize(int width, int height) {
        super.setViewSize(width, height);

        paths = new Path[3];
        // The strips share kinked edges (0.3,0)-(0.4,0.5)-(0.3,1) and (0.6,0)-(0.7,0.5)-(0.6,1),
        // so move a vertex in both neighbours.
        paths[0] = polygonPath(new float[]{0f, 0.3f, 0.4f, 0.3f, 0f}, new float[]{0f, 0f, 0.5f, 1f, 1f});
        // Six vertices: down the strip's right edge, then back up its left edge through (0.4,0.5).
        paths[1] = polygonPath(new float[]{0.3f, 0.6f, 0.7f, 0.6f, 0.3f, 0.4f}, new float[]{0f, 0f, 0.5f, 1f, 1f, 0.5f});
        paths[2] = polygonPath(new float[]{0.6f, 1f, 1f, 0.6f, 0.7f}, new float[]{0f, 0f, 1f, 1f, 0.5f});
    }
}
