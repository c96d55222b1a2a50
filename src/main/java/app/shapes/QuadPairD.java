/*
 * Two parallelograms stacked top and bottom that share the horizontal edge y = 0.5, x 0 to 0.8:
 * QuadPairC with the slant reversed.
 */
package app.shapes;

import android.graphics.Path;

public class QuadPairD extends AbstractCurve {

	@Override
	public void setViewSize(int w, int h) {
		super.setViewSize(w, h);
		// The array is rebuilt on every resize, after the base class has taken the new size.
		paths = new Path[ 2 ];
		paths[ 0 ] = polygonPath( new float[] { 0.2f, 1f, 0.8f, 0f }, new float[] { 0f, 0f, 0.5f, 0.5f } );
		paths[ 1 ] = polygonPath( new float[] { 0f, 0.8f, 1f, 0.2f }, new float[] { 0.5f, 0.5f, 1f, 1f } );
	}

}
