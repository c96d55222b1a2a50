/*
 * Divides the view into top and bottom trapezoids whose common edge tilts down toward the right;
 * setViewSize rebuilds both on each call.
 */
package app.shapes;

import android.graphics.Path;

public class TrapezoidC extends AbstractCurve{

	@Override
	public void setViewSize(int width, int height) {
		super.setViewSize(width, height);
		paths = new Path[2];
		
		// Both polygons end with (1,0.6) and (0,0.4), so they share that slanted edge and together
		// fill the square.
		paths[0]=polygonPath(new float[]{0,1,1,0},new float[]{0,0,0.6f,0.4f});
		paths[1]=polygonPath(new float[]{0,1,1,0},new float[]{1,1,0.6f,0.4f});
	}

}
