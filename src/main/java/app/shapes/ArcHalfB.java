/*
 * Splits the view's inscribed ellipse into two closed halves whose chord, in a 100x100 view, runs
 * from about (85, 15) at 315 degrees to (15, 85) at 135.
 */
package app.shapes;

import android.graphics.Path;
import android.graphics.RectF;

public class ArcHalfB extends AbstractCurve{
	
	@Override
	public void setViewSize(int width, int height) {
		super.setViewSize(width, height);
		paths = new Path[2];
		RectF rect= new RectF(0,0,width,height);
		Path p = new Path();
        // Same split as ArcHalfA turned 90 degrees, so the chord runs along the other
        // diagonal.
        p.addArc(rect,  315f, 180f);
		p.close();
		paths[0]=p;
		p = new Path();
    	p.addArc(rect, 135f, 180f);
		p.close();
        paths[1]=p;
	}

}
