/*
 * Cuts the view into a top-right triangle, a middle parallelogram and a bottom-left triangle;
 * setViewSize replaces all three on each call.
 */
package app.shapes;

import android.graphics.Path;

public class TriFanD extends AbstractCurve {

	@Override
	public void setViewSize(int width, int height) {
		super.setViewSize(width, height);
		
		paths= new Path[3];
		
		// Three bands split by parallel cuts from the left edge to the right side.
		paths[0]= polygonPath(new float[]{0, 1, 1}, new float[]{0, 0, .5f});
		paths[1]= polygonPath(new float[]{0, 1, 1, 0}, new float[]{0, .5f, 1, .5f});
		paths[2]= polygonPath(new float[]{0, 1, 0}, new float[]{.5f, 1, 1});
	}

}
