/*
 * Cuts the view into left and right trapezoids along one slanted line, and setViewSize rebuilds
 * both from unit-square coordinates.
 */
package app.shapes;

import android.graphics.Path;

public class TrapezoidA extends AbstractCurve{

	@Override
	public void setViewSize(int width, int height) {
		super.setViewSize(width, height);
		paths = new Path[2];
		
		// The shared edge is (0.4,1)-(0.6,0); the first polygon holds x=0 and the second holds
		// x=1.
		paths[0]=polygonPath(new float[]{0,0,0.4f,0.6f},new float[]{0,1,1,0});
		paths[1]=polygonPath(new float[]{1,1,0.4f,0.6f},new float[]{0,1,1,0});
	}

}
