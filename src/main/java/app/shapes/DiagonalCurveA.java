/*
 * Rebuilds its two circlePath entries whenever setViewSize runs, each with equal first and second
 * arguments, after super.setViewSize receives the size.
 */
package app.shapes;

import android.graphics.Path;

public class DiagonalCurveA extends AbstractCurve{
	
	@Override
	public void setViewSize(int width, int height) {
		super.setViewSize(width, height);
		paths = new Path[2];
		// Mirror of CrossCurveA: each first argument is 1 minus the one there.
		paths[0]=circlePath(0.27f,0.27f,0.25f);
		paths[1]=circlePath(0.68f,0.68f,0.3f);

	}

}
