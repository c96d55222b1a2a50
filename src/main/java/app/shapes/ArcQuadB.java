/*
 * Divides the view's inscribed ellipse into bottom and top closed halves sharing the chord through
 * the centre; in a 200x100 view it joins (200, 50) and (0, 50), rebuilt on each setViewSize.
 */
package app.shapes;

import android.graphics.Path;
import android.graphics.RectF;

public class ArcQuadB extends AbstractCurve{

	@Override
	public void setViewSize(int width, int height) {
		super.setViewSize(width, height);
		paths = new Path[2];
        RectF rect= new RectF(0,0,width,height);
        Path p = new Path();
        // Clockwise from 0 degrees (right) through the bottom to the left; close() adds the
        // horizontal chord.
        p.addArc(rect,  0f, 180f);
		p.close();
		paths[0]=p;
		p = new Path();
    	p.addArc(rect, 180f, 180f);
		p.close();
        paths[1]=p;
	}

}
