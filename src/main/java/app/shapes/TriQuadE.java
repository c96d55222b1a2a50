/*
 * An upper rectangle, x 0.3 to 0.7 and y 0 to 0.5, with two legs that both hang from its bottom
 * edge; one reaches the lower right corner and one the lower left.
 */
package app.shapes;

import android.graphics.Path;

public class TriQuadE extends AbstractCurve {

	@Override
	public void setViewSize(int w, int h) {
		super.setViewSize(w, h);
		// Index 1 is the rectangle, and indices 0 and 2 are the right and left legs.
		paths = new Path[ 3 ];
		paths[ 0 ] = polygonPath( new float[] { 0.3f, 0.7f, 1f, 0.6f }, new float[] { 0.5f, 0.5f, 1f, 1f } );
		paths[ 1 ] = polygonPath( new float[] { 0.3f, 0.7f, 0.7f, 0.3f }, new float[] { 0f, 0f, 0.5f, 0.5f } );
		paths[ 2 ] = polygonPath( new float[] { 0.3f, 0.7f, 0.4f, 0f }, new float[] { 0.5f, 0.5f, 1f, 1f } );
	}

}
