/*
 * Single-region curve: a zigzag polygon rebuilt from normalized vertices at each view size.
 */
package app.curve;

import android.graphics.Path;
import app.shapes.AbstractCurve;

public class ZigzagCurve extends AbstractCurve {

	@Override
	public void setViewSize(int width, int height) {
		super.setViewSize(width, height);
		
		paths= new Path[1];
		
		float[] x, y;
		// These are fractions of the view, scaled by polygonPath with the size super just stored.
		x= new float[]{.2f, .8f, .8f, .3f, .3f, .8f, .8f, .3f, .3f, .2f};
		y= new float[]{.1f, .1f, .2f, .2f, .4f, .4f, .5f, .5f, .9f, .9f};
		paths[0]= polygonPath(x, y);
	}

}
