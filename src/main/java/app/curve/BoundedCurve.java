/*
 * Phased curve that also takes a mode, a stroke scale and per-phase bounds.
 */
package app.curve;

import android.graphics.RectF;

public interface BoundedCurve extends PhasedCurve {
	public void setMode(int mode);
	public void setStrokeScale(float scale);
	
	public RectF getBounds(int phase);
}
