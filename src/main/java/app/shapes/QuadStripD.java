/*
 * QuadStripC flipped top to bottom: each y value becomes 1 − y, so (0, 0) in C becomes (0, 1)
 * here, and the V shapes open the other way.
 */
package app.shapes;

import android.graphics.Path;

public class QuadStripD extends AbstractCurve {

	@Override
	public void setViewSize(int w, int h) {
		super.setViewSize(w, h);
		// The array is rebuilt on every resize, after the base class has taken the new size.
		paths = new Path[ 4 ];
		paths[ 0 ] = polygonPath( new float[] { 0f, 0.5f, 0.5f, 0f }, new float[] { 1f, 0.7f, 0.4f, 0.7f } );
		paths[ 1 ] = polygonPath( new float[] { 0.5f, 1f, 1f, 0.5f }, new float[] { 0.7f, 1f, 0.7f, 0.4f } );
		paths[ 2 ] = polygonPath( new float[] { 0.5f, 1f, 1f, 0.5f }, new float[] { 0.3f, 0.6f, 0.3f, 0f } );
		paths[ 3 ] = polygonPath( new float[] { 0f, 0.5f, 0.5f, 0f }, new float[] { 0.6f, 0.3f, 0f, 0.3f } );
	}
	
}
