/*
 * Two triangles that split the square along the diagonal from (0, 1) to (1, 0), each built by
 * curvedPath from three corners.
 */
package app.shapes;

import android.graphics.Path;

public class WedgePairB extends AbstractCurve {

	@Override
	public void setViewSize(int w, int h) {
		super.setViewSize(w, h);
		// Both calls share the control points (0.42, 0) and (0.58, 1); the first triangle takes
		// corner (0, 0), and the second takes corner (1, 1).
		paths = new Path[ 2 ];
		float[] cxs = new float[] { 0.42f, 0.58f };
		float[] cys = new float[] { 0f, 1f };
		paths[ 0 ] = curvedPath( new float[] { 0f, 0f, 1f }, new float[] { 0f, 1f, 0f }, cxs, cys );
		paths[ 1 ] = curvedPath( new float[] { 1f, 0f, 1f }, new float[] { 1f, 1f, 0f }, cxs, cys );
	}

}
