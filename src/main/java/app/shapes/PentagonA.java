/*
 * Holds a single five-point starPath centred on 0.5, 0.5, rebuilt each time setViewSize is called.
 */
package app.shapes;

import android.graphics.Path;

public class PentagonA extends AbstractCurve {

	@Override
	public void setViewSize(int w, int h) {
		super.setViewSize(w, h);
		paths = new Path[ 1 ];
		// Differs from StarA only in the fourth argument: 0.25 instead of 0.35.
		paths[ 0 ] = starPath(0.5f, 0.5f, 0.5f, 0.25f, 5 );
	}

}
