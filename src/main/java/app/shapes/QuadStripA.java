/*
 * Four vertical strips, each 0.25 wide, that alternate their slant; each strip shares its right
 * edge with the next. For example, strips 0 and 1 meet at x = 0.25 for y 0.2 to 1, and strips 1
 * and 2 meet at x = 0.5 for y 0 to 0.8.
 */
package app.shapes;

import android.graphics.Path;

public class QuadStripA extends AbstractCurve {

	@Override
	public void setViewSize(int w, int h) {
		super.setViewSize(w, h);
		// The array is rebuilt on every resize, after the base class has taken the new size.
		paths = new Path[ 4 ];
		paths[ 0 ] = polygonPath( new float[] { 0f, 0.25f, 0.25f, 0f }, new float[] { 0f, 0.2f, 1f, 0.8f } );
		paths[ 1 ] = polygonPath( new float[] { 0.25f, 0.5f, 0.5f, 0.25f }, new float[] { 0.2f, 0f, 0.8f, 1f } );
		paths[ 2 ] = polygonPath( new float[] { 0.5f, 0.75f, 0.75f, 0.5f }, new float[] { 0f, 0.2f, 1f, 0.8f } );
		paths[ 3 ] = polygonPath( new float[] { 0.75f, 1f, 1f, 0.75f }, new float[] { 0.2f, 0f, 0.8f, 1f } );
	}
	
}
