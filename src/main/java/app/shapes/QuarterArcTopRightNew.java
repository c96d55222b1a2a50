/*
 * Splits the view along the edge from the bottom-left corner (0,1) to (0.64644,0.35355), a point
 * on the rim of a circle centred at (1,0), which is kept as the third path. Phases 0 and 1 of
 * drawWithAlpha outline their quadrilateral at stroke width 15, then fill and stroke the circle so
 * it ends up above; other phases go to the base class.
 */
package app.shapes;

import android.graphics.Canvas;
import android.graphics.Paint.Style;
import android.graphics.Path;

public class QuarterArcTopRightNew extends AbstractCurve {

	@Override
	public void setViewSize(int width, int height) {
		super.setViewSize(width, height);
		
		paths= new Path[3];
		
		// .35355 is 0.5/√2 and .64644 is 1 minus it, so the split point lies on the circle's rim
		// on square views.
		paths[0]= polygonPath(new float[]{0, .5f, .64644f, 0}, new float[]{0, 0, .35355f, 1});
		paths[1]= polygonPath(new float[]{.64644f, 1, 1, 0}, new float[]{.35355f, .5f, 1, 1});
		paths[2]= circlePath(1, 0, .5f);
	}

	@Override
	public void drawWithAlpha(Canvas c, int phase) {
		Path p;
		
		// Phases 0 and 1 also repaint the corner circle over the outlined region.
		if(phase==0||phase==1){
			p= paths[phase];
			
			paint.setStyle(Style.STROKE);
			paint.setStrokeWidth(15);
			paint.setAlpha(10);
			c.drawPath(p, paint);
			
			paint.setStyle(Style.FILL);
			// 3 is the circle's 1-based region index in draw.
			paint.setAlpha(3);
			c.drawPath(paths[2], paint);

			paint.setStyle(Style.STROKE);
			paint.setStrokeWidth(strokeScale*width);
			paint.setAlpha(alpha);
			c.drawPath(paths[2], paint);
		}else{
			super.drawWithAlpha(c, phase);
		}
	}
}
