/*
 * Builds one starPath region centred at (0.5, 0.5); setViewSize replaces it each time it runs.
 */
package app.shapes;

import android.graphics.Path;

public class StarA extends AbstractCurve {

	@Override
	public void setViewSize(int w, int h) {
		super.setViewSize(w, h);
		paths = new Path[ 1 ];
		// Same call as PentagonA except the fourth argument, 0.35 instead of 0.25.
		paths[ 0 ] = starPath(0.5f, 0.5f, 0.5f, 0.35f, 5 );
	}

}
