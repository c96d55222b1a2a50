/*
 * Splits the square at y = 0.5 into a top half and a bottom half, each built by curvedPath from
 * four corners plus control points.
 */
package app.shapes;

import android.graphics.Path;

public class WedgePairA extends AbstractCurve {

	@Override
	public void setViewSize(int w, int h) {
		super.setViewSize(w, h);
		// The same cxs and cys arrays are passed to both calls, so each half receives the control
		// points (0.5, 0.2) and (0.5, 0.8).
		paths = new Path[ 2 ];
		float[] cxs = new float[] { 0.5f, 0.5f };
		float[] cys = new float[] { 0.2f, 0.8f };
		paths[ 0 ] = curvedPath( new float[] { 0f, 1f, 1f, 0f }, new float[] { 0f, 0f, 0.5f, 0.5f }, cxs, cys );
		paths[ 1 ] = curvedPath( new float[] { 0f, 1f, 1f, 0f }, new float[] { 1f, 1f, 0.5f, 0.5f }, cxs, cys );
	}

}
