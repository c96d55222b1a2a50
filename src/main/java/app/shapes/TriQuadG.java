/*
 * Three slanted quads that alternate right half, left half, right half, each meeting x = 0.5 along
 * a span 0.4 tall.
 */
package app.shapes;

import android.graphics.Path;

public class TriQuadG extends AbstractCurve {

	@Override
	public void setViewSize(int w, int h) {
		super.setViewSize(w, h);
		// On the right, the pieces meet at (1, 0.4) and (0.5, 0.6); the left piece spans y 0.4 to
		// 0.8 at x = 0.5.
		paths = new Path[ 3 ];
		paths[ 0 ] = polygonPath( new float[] { 0.5f, 1f, 1f, 0.5f }, new float[] { 0.2f, 0f, 0.4f, 0.6f } );
		paths[ 1 ] = polygonPath( new float[] { 0f, 0.5f, 0.5f, 0f }, new float[] { 0.2f, 0.4f, 0.8f, 0.6f } );
		paths[ 2 ] = polygonPath( new float[] { 0.5f, 1f, 1f, 0.5f }, new float[] { 0.6f, 0.4f, 0.8f, 1f } );
	}

}
