/*
 * Builds a single triangle in view fractions, rebuilt on each size change, with its base running
 * from (0, 0.9) to (1, 0.9).
 */
package app.shapes;

import android.graphics.Path;

public class QuadCurveC extends AbstractCurve {

	@Override
	public void setViewSize(int w, int h) {
		super.setViewSize(w, h);
		paths = new Path[ 1 ];
		// Apex at (0.5, 0); the base at y = 0.9 leaves a 0.1 strip empty.
		paths[ 0 ] = polygonPath( new float[] { 0.5f, 0f, 1f }, new float[] { 0f, 0.9f, 0.9f } );
	}

}
