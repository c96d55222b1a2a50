/*
 * Tiles the view with pentagons at the top-left and bottom-right and four-sided pieces in the
 * other two corners, rebuilt on each size change. Every cut ends on a 0.33 or 0.66 grid point, so
 * each shared edge appears with the same endpoints in both pieces that use it.
 */
package app.shapes;

import android.graphics.Path;

public class QuadPentagonC extends AbstractCurve {

    @Override
    public void setViewSize(int width, int height) {
        super.setViewSize(width, height);

        paths = new Path[4];
        // Every piece uses the literal 0.33 and 0.66, so shared edges line up exactly. Keep
        // neighbouring values matching when editing.
        paths[0] = polygonPath(new float[]{0f, 0.33f, 0.66f, 0.33f, 0f}, new float[]{0f, 0f, 0.33f, 0.66f, 0.66f});
        paths[1] = polygonPath(new float[]{0.33f, 1f, 1f, 0.66f}, new float[]{0f, 0f, 0.33f, 0.33f});
        paths[2] = polygonPath(new float[]{0f, 0.33f, 0.66f, 0f}, new float[]{0.66f, 0.66f, 1f, 1f});
        // The y entry 1 is an int literal that Java widens to 1f, so it equals the 1f used
        // elsewhere.
        paths[3] = polygonPath(new float[]{0.66f, 1f, 1f, 0.66f, 0.33f}, new float[]{0.33f, 0.33f, 1, 1f, 0.66f});
    }
}
