/*
 * Rebuilds two circlePath entries on each setViewSize; in each call the first two arguments sum to
 * 1.
 */
package app.shapes;

import android.graphics.Path;

public class CrossCurveA extends AbstractCurve{
	@Override
	public void setViewSize(int width, int height) {
		super.setViewSize(width, height);
		paths = new Path[2];
		// Each first argument is 1 minus the one in DiagonalCurveA (0.27 -> 0.73).
		paths[0]=circlePath(0.73f,0.27f,0.25f);
		paths[1]=circlePath(0.32f,0.68f,0.3f);
	}

}
