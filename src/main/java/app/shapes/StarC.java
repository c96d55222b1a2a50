/*
 * Builds one centred starPath region, passing 7 last, and rebuilds it whenever setViewSize runs.
 */
package app.shapes;

import android.graphics.Path;

public class StarC extends AbstractCurve {

	@Override
	public void setViewSize(int w, int h) {
		super.setViewSize(w, h);
		paths = new Path[ 1 ];
		// Same call as StarB except the fourth argument, 0.4 instead of 0.3.
		paths[ 0 ] = starPath(0.5f, 0.5f, 0.5f, 0.4f, 7 );
	}

}
