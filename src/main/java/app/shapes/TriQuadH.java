/*
 * Three slanted quads that alternate left half, right half, left half; the two left pieces share
 * the edge from (0, 0.4) to (0.5, 0.6).
 */
package app.shapes;

import android.graphics.Path;

public class TriQuadH extends AbstractCurve {

	@Override
	public void setViewSize(int w, int h) {
		super.setViewSize(w, h);
		// The right-hand piece spans y 0.4 to 0.8 at x = 0.5 and y 0.2 to 0.6 at x = 1.
		paths = new Path[ 3 ];
		paths[ 0 ] = polygonPath( new float[] { 0f, 0.5f, 0.5f, 0f }, new float[] { 0f, 0.2f, 0.6f, 0.4f } );
		paths[ 1 ] = polygonPath( new float[] { 0.5f, 1f, 1f, 0.5f }, new float[] { 0.4f, 0.2f, 0.6f, 0.8f } );
		paths[ 2 ] = polygonPath( new float[] { 0f, 0.5f, 0.5f, 0f }, new float[] { 0.4f, 0.6f, 1f, 0.8f } );
	}

}
