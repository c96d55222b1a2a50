/*
 * Four horizontal bands, each 0.25 tall, that alternate their slant into a zigzag; each band
 * shares its full lower edge with the top edge of the next. The first band runs from x = 0 at the
 * top to x = 1 at y = 0.25.
 */
package app.shapes;

import android.graphics.Path;

public class QuadStackA extends AbstractCurve {

	@Override
	public void setViewSize(int w, int h) {
		super.setViewSize(w, h);
		// The band count is fixed at four and the array is rebuilt on every resize.
		paths = new Path[ 4 ];
		paths[ 0 ] = polygonPath( new float[] { 0f, 0.8f, 1f, 0.2f }, new float[] { 0f, 0f, 0.25f, 0.25f } );
		paths[ 1 ] = polygonPath( new float[] { 0.2f, 1f, 0.8f, 0f }, new float[] { 0.25f, 0.25f, 0.5f, 0.5f } );
		paths[ 2 ] = polygonPath( new float[] { 0f, 0.8f, 1f, 0.2f }, new float[] { 0.5f, 0.5f, 0.75f, 0.75f } );
		paths[ 3 ] = polygonPath( new float[] { 0.2f, 1f, 0.8f, 0f }, new float[] { 0.75f, 0.75f, 1f, 1f } );
	}

}
