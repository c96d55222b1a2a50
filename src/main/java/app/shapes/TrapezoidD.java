/*
 * Divides the view into top and bottom trapezoids that meet along a line rising toward the right;
 * both are rebuilt on each setViewSize call.
 */
package app.shapes;

import android.graphics.Path;

public class TrapezoidD extends AbstractCurve{
	@Override
	public void setViewSize(int width, int height) {
		super.setViewSize(width, height);
		paths = new Path[2];
		// The shared edge runs from (1,0.4) to (0,0.6), slanting opposite to TrapezoidC.
		paths[0]=polygonPath(new float[]{0,1,1,0},new float[]{0,0,0.4f,0.6f});
		paths[1]=polygonPath(new float[]{0,1,1,0},new float[]{1,1,0.4f,0.6f});
	}

}
