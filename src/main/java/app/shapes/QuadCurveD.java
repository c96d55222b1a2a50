/*
 * Builds a single hexagonPath centred at (0.5, 0.5), scaled to the current view.
 */
package app.shapes;

import android.graphics.Path;

public class QuadCurveD extends AbstractCurve {

	@Override
	public void setViewSize(int w, int h) {
		super.setViewSize(w, h);
		paths = new Path[ 1 ];
		// Single path, rebuilt on every setViewSize call like all shapes here.
		paths[ 0 ] = hexagonPath(0.5f, 0.5f, 0.45f );
	}

}
