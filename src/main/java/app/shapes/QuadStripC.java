/*
 * Two V-shaped pairs of quads, each pair joined along x = 0.5. The upper pair spans y 0 to 0.6 and
 * the lower pair y 0.4 to 1; at x = 0 the pairs end at 0.3 and start at 0.4.
 */
package app.shapes;

import android.graphics.Path;

public class QuadStripC extends AbstractCurve {

	@Override
	public void setViewSize(int w, int h) {
		super.setViewSize(w, h);
		// The array is rebuilt on every resize, after the base class has taken the new size.
		paths = new Path[ 4 ];
		paths[ 0 ] = polygonPath( new float[] { 0f, 0.5f, 0.5f, 0f }, new float[] { 0f, 0.3f, 0.6f, 0.3f } );
		paths[ 1 ] = polygonPath( new float[] { 0.5f, 1f, 1f, 0.5f }, new float[] { 0.3f, 0f, 0.3f, 0.6f } );
		paths[ 2 ] = polygonPath( new float[] { 0.5f, 1f, 1f, 0.5f }, new float[] { 0.7f, 0.4f, 0.7f, 1f } );
		paths[ 3 ] = polygonPath( new float[] { 0f, 0.5f, 0.5f, 0f }, new float[] { 0.4f, 0.7f, 1f, 0.7f } );
	}
	
}
