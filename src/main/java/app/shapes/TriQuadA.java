/*
 * Three horizontal zigzag bands, each about a third of the height, whose slants alternate as in
 * QuadStackA.
 */
package app.shapes;

import android.graphics.Path;

public class TriQuadA extends AbstractCurve {

	@Override
	public void setViewSize(int w, int h) {
		super.setViewSize(w, h);
		// Bands meet at 0.333 and 0.666, and the same constants are used on both sides of each
		// boundary.
		paths = new Path[ 3 ];
		paths[ 0 ] = polygonPath( new float[] { 0f, 0.8f, 1f, 0.2f }, new float[] { 0f, 0f, 0.333f, 0.333f } );
		paths[ 1 ] = polygonPath( new float[] { 0.2f, 1f, 0.8f, 0f }, new float[] { 0.333f, 0.333f, 0.666f, 0.666f } );
		paths[ 2 ] = polygonPath( new float[] { 0f, 0.8f, 1f, 0.2f }, new float[] { 0.666f, 0.666f, 1f, 1f } );
	}

}
