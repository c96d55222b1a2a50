/*
 * Splits the ellipse inscribed in the width-by-height view into two closed halves; in a 100x100
 * view their shared chord runs from about (85, 85) to (15, 15).
 */
package app.shapes;

import android.graphics.Path;
import android.graphics.RectF;

public class ArcHalfA extends AbstractCurve {
	
	@Override
	public void setViewSize(int width, int height) {
		super.setViewSize(width, height);
		paths = new Path[2];
		RectF rect= new RectF(0,0,width,height);
		Path p = new Path();
        // Starting at 45 degrees makes the chord diagonal; the second half starts 180 degrees
        // later.
        p.addArc(rect,  45f, 180f);
		p.close();
		paths[0]=p;
		p = new Path();
    	p.addArc(rect, 225f, 180f);
		p.close();
        paths[1]=p;
	}

}
