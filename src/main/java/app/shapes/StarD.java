/*
 * Builds two starPath regions, the second centred above and to the right of the first; setViewSize
 * rebuilds both on each call.
 */
package app.shapes;

import android.graphics.Path;

public class StarD extends AbstractCurve{

	@Override
	public void setViewSize(int width, int height) {
		super.setViewSize(width, height);
		paths = new Path[2];
		// Both calls pass 5 last; the second call has larger third and fourth values.
		paths[0]=starPath(0.25f,0.7f,0.25f,0.18f,5);
		paths[1]=starPath(0.66f,0.33f,0.33f,0.22f,5);

	}

}
