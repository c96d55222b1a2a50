package app.shapes;

import android.graphics.Path;

public class Polygon5 extends AbstractCurve {

	@Override
	public void setViewSize(int w, int h) {
		super.setViewSize(w, h);
		paths = new Path[ 1 ];
		// Differs from Star5 only in the fourth argument: 0.25 instead of 0.35.
		paths[ 0 ] = squarePath(0.5f, 0.5f, 0.5f, 0.25f, 5 );
	}

}
