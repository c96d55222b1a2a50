/*
 * Builds one starPath region centred in the view, passing 7 last; each setViewSize call replaces
 * it.
 */
package app.shapes;

import android.graphics.Path;

public class StarB extends AbstractCurve {

	@Override
	public void setViewSize(int w, int h) {
		super.setViewSize(w, h);
		paths = new Path[ 1 ];
		// Differs from StarC only in the fourth argument: 0.3 instead of 0.4.
		paths[ 0 ] = starPath(0.5f, 0.5f, 0.5f, 0.3f, 7 );
	}

}
