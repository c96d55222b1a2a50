/*
 * Replaces paths with two eight-point starPath entries each time setViewSize runs, the second with
 * larger third and fourth arguments.
 */
package app.shapes;

import android.graphics.Path;

public class CurveWaveC extends AbstractCurve {
	
	@Override
	public void setViewSize(int width, int height) {
		super.setViewSize(width, height);
		
		paths= new Path[2];
		
		// Two eight-point stars whose radii are fractions of width.
		paths[0]= starPath(0.25f, 0.3f, 0.25f, 0.18f, 8);
		paths[1]= starPath(0.68f, 0.66f, 0.33f, 0.22f, 8);
	}
}
