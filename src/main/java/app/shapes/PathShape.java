/*
 * Bounded curves that can draw onto a Canvas, size themselves to a view and take a colour index.
 */
package app.shapes;

import android.graphics.Canvas;
import app.curve.BoundedCurve;

public interface PathShape extends BoundedCurve {

	void draw(Canvas canvas);
	void drawWithAlpha(Canvas canvas, int phase);
	void setViewSize(int w, int h);

	void setColorIndex(int colorIndex);

}
