/*
 * Two four-sided pieces that share the diagonal edge from (0.3, 0.3) to (0.8, 0.8); one touches
 * the top and right sides, the other the left and bottom.
 */
package app.shapes;

import android.graphics.Path;

public class QuadPairG extends AbstractCurve {

	@Override
	public void setViewSize(int w, int h) {
		super.setViewSize(w, h);
		// The array is rebuilt on every resize, after the base class has taken the new size.
		paths = new Path[ 2 ];
		paths[ 0 ] = polygonPath( new float[] { 0.5f, 1f, 0.8f, 0.3f }, new float[] { 0f, 0.5f, 0.8f, 0.3f } );
		paths[ 1 ] = polygonPath( new float[] { 0f, 0.3f, 0.8f, 0.5f }, new float[] { 0.5f, 0.3f, 0.8f, 1f } );
	}

}
