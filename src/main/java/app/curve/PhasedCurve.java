/*
 * Blend information extended with an integer count.
 */
package app.curve;

import app.core.BlendInfo;

public interface PhasedCurve extends BlendInfo {
	public int getCount();
}
