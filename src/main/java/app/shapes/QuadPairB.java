/*
 * Two parallelograms that share the vertical edge x = 0.5, y 0 to 0.8: the mirror image of
 * QuadPairA, forming an upward chevron.
 */
package app.shapes;

import android.graphics.Path;

public class QuadPairB extends AbstractCurve {

	@Override
	public void setViewSize(int w, int h) {
		super.setViewSize(w, h);
		// The array is rebuilt on every resize; each polygonPath call takes the x corners, then
		// the y corners.
		paths = new Path[ 2 ];
		paths[ 0 ] = polygonPath( new float[] { 0f, 0.5f, 0.5f, 0f }, new float[] { 0.2f, 0f, 0.8f, 1f } );
		paths[ 1 ] = polygonPath( new float[] { 0.5f, 1f, 1f, 0.5f }, new float[] { 0f, 0.2f, 1f, 0.8f } );
	}

}
