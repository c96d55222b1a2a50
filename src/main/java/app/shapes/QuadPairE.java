/*
 * An upper rectangle, x 0.2 to 1 and y 0 to 0.6, with a slanted quad below it sharing the whole of
 * its bottom edge.
 */
package app.shapes;

import android.graphics.Path;

public class QuadPairE extends AbstractCurve {

	@Override
	public void setViewSize(int w, int h) {
		super.setViewSize(w, h);
		// The array is rebuilt on every resize; the y = 0.6 boundary appears in both paths.
		paths = new Path[ 2 ];
		paths[ 0 ] = polygonPath( new float[] { 0.2f, 1f, 1f, 0.2f }, new float[] { 0f, 0f, 0.6f, 0.6f } );
		paths[ 1 ] = polygonPath( new float[] { 0.2f, 1f, 0.8f, 0f }, new float[] { 0.6f, 0.6f, 1f, 1f } );
	}

}
