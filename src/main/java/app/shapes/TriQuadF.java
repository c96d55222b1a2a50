/*
 * TriQuadE flipped top to bottom: a lower rectangle, x 0.3 to 0.7 and y 0.5 to 1, with two legs
 * rising from its top edge to the upper corners.
 */
package app.shapes;

import android.graphics.Path;

public class TriQuadF extends AbstractCurve {

	@Override
	public void setViewSize(int w, int h) {
		super.setViewSize(w, h);
		// Index 2 is the rectangle, and indices 0 and 1 are the left and right legs.
		paths = new Path[ 3 ];
		paths[ 0 ] = polygonPath( new float[] { 0f, 0.4f, 0.7f, 0.3f }, new float[] { 0f, 0f, 0.5f, 0.5f } );
		paths[ 1 ] = polygonPath( new float[] { 0.6f, 1f, 0.7f, 0.3f }, new float[] { 0f, 0f, 0.5f, 0.5f } );
		paths[ 2 ] = polygonPath( new float[] { 0.3f, 0.7f, 0.7f, 0.3f }, new float[] { 0.5f, 0.5f, 1f, 1f } );
	}

}
