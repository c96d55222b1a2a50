/*
 * Sets paths to a new two-element array from circlePath on each setViewSize, after super has the
 * size, so a resize discards the earlier paths.
 */
package app.shapes;

import android.graphics.Path;

public class ArcCircleA extends AbstractCurve{

	@Override
	public void setViewSize(int width, int height) {
		super.setViewSize(width, height);
		paths = new Path[2];
		// ArcCircleB reuses these with each first argument replaced by 1 minus
		// it.
		paths[0]=circlePath(0.32f,0.32f,0.3f);
		paths[1]=circlePath(0.73f,0.73f,0.25f);

	}

}
