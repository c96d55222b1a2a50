package app.shapes;

import android.graphics.Path;

public class Star7 extends AbstractCurve {

	@Override
	public void setViewSize(int w, int h) {
		super.setViewSize(w, h);
		paths = new Path[ 1 ];
		// Differs from Star7Inner only in the fourth argument: 0.3 instead of 0.4.
		paths[ 0 ] = squarePath(0.5f, 0.5f, 0.5f, 0.3f, 7 );
	}

}
