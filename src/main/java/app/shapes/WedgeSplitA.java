/*
 * Builds left and right curvedPath regions split at x 0.5, four points each, passing the same cxs
 * and cys arrays to both; rebuilt on each setViewSize call.
 */
package app.shapes;

import android.graphics.Path;

public class WedgeSplitA extends AbstractCurve{
    	@Override
		public void setViewSize(int width, int height) {
		super.setViewSize(width, height);
		paths = new Path[2];
		float[] cxs=new float[]{0.2f,0.8f};
		float[] cys = new float[]{0.5f,0.5f};
		// The second path repeats the first with x mirrored (0 becomes 1); cxs and cys are
		// shared.
		paths[0] =curvedPath(new float[]{0f,0f,0.5f,0.5f},new float[]{0,1,1,0},cxs,cys);
		paths[1] =curvedPath(new float[]{1f,1f,0.5f,0.5f},new float[]{0,1,1,0},cxs,cys);
     
	}
   

}
