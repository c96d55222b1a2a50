/*
 * The same four 0.25-tall zigzag bands as QuadStackA, with each slant reversed, so the first band
 * spans x 0.2 to 1 at the top and x 0 to 0.8 at y = 0.25.
 */
package app.shapes;

import android.graphics.Path;

public class QuadStackB extends AbstractCurve {

	@Override
	public void setViewSize(int w, int h) {
		super.setViewSize(w, h);
		// The array is rebuilt on every resize, after the base class has taken the new size.
		paths = new Path[ 4 ];
		paths[ 0 ] = polygonPath( new float[] { 0.2f, 1f, 0.8f, 0f }, new float[] { 0f, 0f, 0.25f, 0.25f } );
		paths[ 1 ] = polygonPath( new float[] { 0f, 0.8f, 1f, 0.2f }, new float[] { 0.25f, 0.25f, 0.5f, 0.5f } );
		paths[ 2 ] = polygonPath( new float[] { 0.2f, 1f, 0.8f, 0f }, new float[] { 0.5f, 0.5f, 0.75f, 0.75f } );
		paths[ 3 ] = polygonPath( new float[] { 0f, 0.8f, 1f, 0.2f }, new float[] { 0.75f, 0.75f, 1f, 1f } );
	}
	
}
