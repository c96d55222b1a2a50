/*
 * Builds six triangles that all touch the centre, with indexes 0 to 2 for the top half and 3 to 5
 * for the bottom; setViewSize rebuilds them on each call.
 */
package app.shapes;

import android.graphics.Path;

/**
 * Six triangles tiling the unit square, every one with a vertex at the centre (0.5, 0.5); the
 * halves split at y = 0.5.
 */
public class TriHexC extends AbstractCurve {

	@Override
	public void setViewSize(int w, int h) {
		super.setViewSize(w, h);
		paths = new Path[ 6 ];
		paths[ 0 ] = polygonPath( new float[] { 0f, 0.5f, 0f }, new float[] { 0f, 0.5f, 0.5f } );
		// This triangle spans the whole top edge, and index 4 mirrors it along the bottom edge.
		paths[ 1 ] = polygonPath( new float[] { 0f, 1f, 0.5f }, new float[] { 0f, 0f, 0.5f } );
		paths[ 2 ] = polygonPath( new float[] { 1f, 1f, 0.5f }, new float[] { 0f, 0.5f, 0.5f } );
		paths[ 3 ] = polygonPath( new float[] { 0f, 0.5f, 0f }, new float[] { 0.5f, 0.5f, 1f } );
		paths[ 4 ] = polygonPath( new float[] { 0.5f, 1f, 0f }, new float[] { 0.5f, 1f, 1f } );
		paths[ 5 ] = polygonPath( new float[] { 0.5f, 1f, 1f }, new float[] { 0.5f, 0.5f, 1f } );
	}
	
}
