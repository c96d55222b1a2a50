/*
 * The pattern of QuadStripE with the halves swapped: the pieces run left, right, left, right and
 * still touch at (0.5, 0.3), (0.5, 0.5) and (0.5, 0.7).
 */
package app.shapes;

import android.graphics.Path;

public class QuadStripF extends AbstractCurve {

	@Override
	public void setViewSize(int w, int h) {
		super.setViewSize(w, h);
		// The array is rebuilt on every resize; the last piece reaches y = 1 on the right side.
		paths = new Path[ 4 ];
		paths[ 0 ] = polygonPath( new float[] { 0f, 0.5f, 0.5f, 0f }, new float[] { 0.2f, 0.1f, 0.3f, 0.4f } );
		paths[ 1 ] = polygonPath( new float[] { 0.5f, 1f, 1f, 0.5f }, new float[] { 0.3f, 0.4f, 0.6f, 0.5f } );
		paths[ 2 ] = polygonPath( new float[] { 0f, 0.5f, 0.5f, 0f }, new float[] { 0.6f, 0.5f, 0.7f, 0.8f } );
		paths[ 3 ] = polygonPath( new float[] { 0.5f, 1f, 1f, 0.5f }, new float[] { 0.7f, 0.8f, 1f, 0.9f } );
	}
	
}
