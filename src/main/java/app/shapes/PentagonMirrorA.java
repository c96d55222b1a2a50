/*
 * Stacks three polygonPath bands by their second-array values, 0 to 0.4, 0.3 to 0.7 and 0.6 to 1;
 * the top band's lower edge repeats the middle band's upper edge point for point.
 */
package app.shapes;

import android.graphics.Path;

public class PentagonMirrorA extends AbstractCurve {
	
	@Override
	public void setViewSize(int width, int height) {
		super.setViewSize(width, height);
		
		paths= new Path[3];
		
		// Three bands whose edges peak at mid-width; the bottom band shares the middle band's
		// lower edge.
		paths[0]= polygonPath(new float[]{0, 1, 1, .5f, 0}, new float[]{0, 0, .3f, .4f, .3f});
		paths[1]= polygonPath(new float[]{0, .5f, 1, 1, .5f, 0}, new float[]{.3f, .4f, .3f, .6f, .7f, .6f});
		paths[2]= polygonPath(new float[]{0, .5f, 1, 1, 0}, new float[]{.6f, .7f, .6f, 1, 1});
	}
}
