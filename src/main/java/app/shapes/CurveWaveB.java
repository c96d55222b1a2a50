/*
 * Replaces paths with two hexagonPath entries on each setViewSize; their leading pairs are
 * CurveWaveA's with the second values swapped.
 */
package app.shapes;

import android.graphics.Path;

public class CurveWaveB extends AbstractCurve {

	@Override
	public void setViewSize(int width, int height) {
		super.setViewSize(width, height);
		
		paths= new Path[2];
		
		// Hexagons of radius 0.3 centred at bottom-left and top-right.
		paths[0]= hexagonPath(0.3f, 0.7f, 0.3f);
		paths[1]= hexagonPath(0.7f, 0.3f, 0.3f);
	}
}
