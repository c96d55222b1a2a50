/*
 * Splits the view into a top-left triangle, a middle parallelogram and a bottom-right triangle,
 * and setViewSize rebuilds all three on each call.
 */
package app.shapes;

import android.graphics.Path;

public class TriFanA extends AbstractCurve {
	
	@Override
	public void setViewSize(int width, int height) {
		super.setViewSize(width, height);
		
		paths= new Path[3];
		
		// Three bands split by two parallel slanted cuts, together covering the view.
		paths[0]= polygonPath(new float[]{0, 1, 0}, new float[]{.5f, 0, 0});
		paths[1]= polygonPath(new float[]{0, 1, 1, 0}, new float[]{.5f, 0, .5f, 1});
		paths[2]= polygonPath(new float[]{0, 1, 1}, new float[]{1, .5f, 1});
	}
}
