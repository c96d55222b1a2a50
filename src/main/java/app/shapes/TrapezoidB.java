/*
 * Splits the view into left and right trapezoids; each setViewSize call replaces both paths, which
 * are built from unit-square corners.
 */
package app.shapes;

import android.graphics.Path;

public class TrapezoidB extends AbstractCurve{

	@Override
	public void setViewSize(int width, int height) {
		super.setViewSize(width, height);
		paths = new Path[2];
		// The shared edge is (0.6,1)-(0.4,0), slanting opposite to TrapezoidA.
		paths[0]=polygonPath(new float[]{0,0,0.6f,0.4f},new float[]{0,1,1,0});
		paths[1]=polygonPath(new float[]{1,1,0.6f,0.4f},new float[]{0,1,1,0});
	}
}
