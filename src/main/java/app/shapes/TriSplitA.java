/*
 * Builds two three-point curvedPath regions on either side of the diagonal, passing both the same
 * cxs and cys arrays; setViewSize rebuilds them on each call.
 */
package app.shapes;

import android.graphics.Path;

public class TriSplitA extends AbstractCurve{
    	@Override
		public void setViewSize(int width, int height) {
		super.setViewSize(width, height);
		paths = new Path[2];
		float[] cxs=new float[]{0.42f,0.58f};
		float[] cys = new float[]{0.0f,1.0f};
		// Both point lists include (1,1) and (0,0), so the two triangles meet along that diagonal.
		paths[0]=curvedPath(new float[]{1f,1f,0f},new float[]{0,1,0},cxs,cys);
		paths[1]=curvedPath(new float[]{0f,1f,0f},new float[]{1,1,0},cxs,cys);


   }

}
