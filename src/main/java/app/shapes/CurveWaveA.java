/*
 * Replaces paths with two hexagonPath entries on each setViewSize, the second offset by 0.4 in
 * both leading arguments.
 */
package app.shapes;

import android.graphics.Path;

public class CurveWaveA extends AbstractCurve {

	@Override
	public void setViewSize(int width, int height) {
		super.setViewSize(width, height);
		
		paths= new Path[2];
		
		paths[0]= hexagonPath(0.3f, 0.3f, 0.3f);
		// Hexagons of radius 0.3 centred at top-left and bottom-right.
		paths[1]= hexagonPath(0.7f, 0.7f, 0.3f);
	}
}
