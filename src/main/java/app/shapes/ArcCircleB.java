/*
 * Rebuilds its two-entry paths array from circlePath each time setViewSize runs, after the
 * superclass has seen the new size.
 */
package app.shapes;

import android.graphics.Path;

public class ArcCircleB extends AbstractCurve
{
	@Override
	public void setViewSize(int width, int height) {
		super.setViewSize(width, height);
		paths = new Path[2];
		// Each first argument is 1 minus the one in ArcCircleA (0.32 -> 0.68).
		paths[0]=circlePath(0.68f,0.32f,0.3f);
		paths[1]=circlePath(0.27f,0.73f,0.25f);

	}
}
