/*
 * Three vertical strips, each about a third wide, alternating their slant; the first strip rises
 * from (0, 0.2) to (0.333, 0).
 */
package app.shapes;

import android.graphics.Path;

public class TriQuadC extends AbstractCurve {

	@Override
	public void setViewSize(int w, int h) {
		super.setViewSize(w, h);
		// Adjacent strips share their edges at x = 0.333 and x = 0.666, using the same constants
		// on both sides.
		paths = new Path[ 3 ];
		paths[ 0 ] = polygonPath( new float[] { 0f, 0.333f, 0.333f, 0f }, new float[] { 0.2f, 0f, 0.8f, 1f } );
		paths[ 1 ] = polygonPath( new float[] { 0.333f, 0.666f, 0.666f, 0.333f }, new float[] { 0f, 0.2f, 1f, 0.8f } );
		paths[ 2 ] = polygonPath( new float[] { 0.666f, 1f, 1f, 0.666f }, new float[] { 0.2f, 0f, 0.8f, 1f } );
	}

}
