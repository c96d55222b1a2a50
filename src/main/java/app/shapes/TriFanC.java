/*
 * Cuts the view into a top-left triangle, a slanted middle parallelogram and a bottom-right
 * triangle, all recreated whenever setViewSize runs.
 */
package app.shapes;

import android.graphics.Path;

public class TriFanC extends AbstractCurve {

	@Override
	public void setViewSize(int width, int height) {
		super.setViewSize(width, height);
		
		paths= new Path[3];
		
		// Three columns split by parallel cuts from top-middle and top-right to the bottom.
		paths[0]= polygonPath(new float[]{0, .5f, 0}, new float[]{0, 0, 1});
		paths[1]= polygonPath(new float[]{.5f, 1, .5f, 0}, new float[]{0, 0, 1, 1});
		paths[2]= polygonPath(new float[]{1, 1, .5f}, new float[]{0, 1, 1});
	}

}
