/*
 * Base for curves made of Path regions given in coordinates normalized to the view. Subclasses
 * call super.setViewSize, then fill paths through the builder helpers, which multiply by the
 * stored width and height and so must run after it. draw turns the regions into an alpha map,
 * getBounds gives a clamped rectangle per region, and getThumbnail renders a cached preview by
 * briefly resizing to 120 pixels.
 */
package app.shapes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Path.Direction;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.Log;
import app.base.BaseCurve;

public abstract class AbstractCurve implements PathShape, BaseCurve {
	protected Paint paint;
	/**
	 * alpha is the background and separator level in draw; it is 0 after construction and after
	 * each setViewSize.
	 */
	protected int alpha, width, height;
	protected float strokeScale;
	protected Path[] paths;
	
	private int count, mode;
	private boolean dirty;
	private Bitmap bitmapCache;
	
	public AbstractCurve() {
		alpha= 0;
		
		paint= new Paint();
		
		// SRC replaces destination pixels, alpha included, so regions keep the exact alpha written
		// rather than blending.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
	}
	
	protected Path squarePath(float x, float y, float size) {
		Path p= new Path();
		
		p.moveTo(x * width, y * height);
		p.lineTo((x+size) * width, y * height);
		p.lineTo((x+size) * width, (y+size) * height);
		p.lineTo(x * width, (y+size) * height);
		p.close();
		
		return p;
	}
	
	protected Path starPath(float x, float y, float outer, float inner, int spokes) {
		Path p= new Path();
		double d, t;
		int w, h;
		
		w= width;
		h= height;
		
		d= Math.PI*2/spokes;
		
		// Both radii scale by width so the star is not stretched. Outer points start at angle 0
		// with inner points half a step later; five spokes put outer points every 72 degrees and
		// inner ones at 36, 108 and so on.
		p.moveTo((float) (w*x+w*outer*Math.cos(0.0)), (float) (h*y+w*outer*Math.sin(0.0)));
		
		p.lineTo((float) (w*x+w*inner*Math.cos(0.0+d/2.0)), (float) (h*y+w*inner*Math.sin(0.0+d/2.0)));
		
		for(int i=1; i<spokes; i++){
			t= i*d;
			
			p.lineTo((float) (w*x+w*outer*Math.cos(t)), (float) (h*y+w*outer*Math.sin(t)));
			p.lineTo((float) (w*x+w*inner*Math.cos(t+d/2.0)), (float) (h*y+w*inner*Math.sin(t+d/2.0)));
		}
		
		p.close();
		
		return p;
	}
	
	protected Path polygonPath(float[] vx, float[] vy) {
		Path p= new Path();
		
		p.moveTo(width*vx[0], height*vy[0]);
		
		for(int i=1, l=vx.length; i<l; i++){
			p.lineTo(width*vx[i], height*vy[i]);
		}
		
		p.close();
		
		return p;
	}
	
	protected Path curvedPath(float[] vx, float[] vy, float[] cx, float[] cy) {
		Path p= new Path();
		int n;
		
		p.moveTo(width*vx[0], height*vy[0]);
		
		// Straight segments reach every vertex but the last, which a cubic reaches using entries 0
		// and 1 of cx/cy as control points.
		for(int i=1, l=vx.length; i<l-1; i++){
			p.lineTo(width*vx[i], height*vy[i]);
		}
		
		n= vx.length-1;
		
		p.cubicTo(width*cx[0], height*cy[0], width*cx[1], height*cy[1],
				width*vx[n], height*vy[n]);
		
		p.close();
		
		return p;
	}

	@Override
	public RectF getBounds(int phase) {
		RectF rf;
		
		rf= new RectF();
		
		// Bounds come from control points (exact is false) and are clamped to the view; an
		// out-of-range phase throws.
		paths[phase].computeBounds(rf, false);
		if(rf.left<0) rf.left= 0;
		if(rf.right>width) rf.right= width;
		if(rf.top<0) rf.top= 0;
		if(rf.bottom>height) rf.bottom= height;
		
		return rf;
	}

	@Override
	public String getShaderBody() {
		return null;
	}
	
	@Override
	public void setStrokeScale(float scale) {
		strokeScale= scale;
	}

	@Override
	public void setViewSize(int width, int height) {
		this.width= width;
		this.height= height;
		
		alpha= 0;
		dirty= false;
	}

	@Override
	public void draw(Canvas c) {
		paint.setStyle(Style.FILL);
		paint.setAlpha(alpha);
		c.drawPaint(paint);
		
		// With three paths, pixels read 1, 2 or 3 inside regions and alpha elsewhere; later
		// regions overwrite earlier ones where they overlap.
		for(int i=1; i<=paths.length; i++){
			// each region is filled with its 1-based index as alpha
			paint.setStyle(Style.FILL);
			paint.setAlpha(i);
			c.drawPath(paths[i-1], paint);
			
			// A background-alpha stroke over each outline separates touching regions.
			paint.setStyle(Style.STROKE);
			paint.setStrokeWidth(strokeScale*width);
			paint.setAlpha(alpha);
			c.drawPath(paths[i-1], paint);
		}
		
		paint.setAlpha(alpha);
		// The loop's STROKE style outlines the view edge at twice the separator width; with no
		// paths the style stays FILL and the rectangle covers everything.
		paint.setStrokeWidth(2*strokeScale*width);
		c.drawRect(0, 0, width, height, paint);
	}

	@Override
	public void drawWithAlpha(Canvas c, int phase) {
		Path p= paths[phase];
		
		paint.setStyle(Style.STROKE);
		paint.setStrokeWidth(15);
		paint.setAlpha(10);
		c.drawPath(p, paint);
	}

	@Override
	public String getTitle() {
		return null;
	}

	@Override
	public void setMode(int mode) {
		this.mode= mode;
	}
	
	protected Path circlePath(float x, float y, float r) {
		Path c= new Path();
		
		// Radius scales by width only, keeping the circle round.
		c.addCircle(width*x, height*y, width*r, Direction.CW);
		
		return c;
	}
	
	protected Path hexagonPath(float x, float y, float r) {
		float dx, dy;
		float[] fx, fy;
		
		// Pointy-top hexagon of circumradius r: side vertices sit sqrt(3)/2·r across and r/2 up or
		// down, top and bottom r away.
		dx= (float) (Math.sqrt(3.0)*r/2.0);
		dy= r/2.0f;
		
		fx= new float[] {x-dx, x, x+dx, x+dx, x, x-dx};
		fy= new float[] {y-dy, y-2*dy, y-dy, y+dy, y+2*dy, y+dy};
		
		return polygonPath(fx, fy);
	}

	@Override
	public Bitmap getThumbnail() {
		Canvas c;
		int w, h;
		float ss;
		
		// Rendered once; later size changes do not refresh it.
		if(bitmapCache==null){
			bitmapCache= Bitmap.createBitmap(120, 120, Bitmap.Config.RGB_565);
			
			c= new Canvas(bitmapCache);
			
			w= width;
			h= height;
			ss= strokeScale;
			
			// A subclass setViewSize such as ZigzagCurve's rebuilds paths at 120 pixels here, and
			// again at the old size when restored.
			setViewSize(120, 120);
			strokeScale= 0.02f;
			
			paint.setStyle(Style.FILL);
			paint.setColor(0xffffffff);
			c.drawPaint(paint);
			
			for(int i=1; i<=paths.length; i++){
				paint.setStyle(Style.FILL);
				paint.setColor(0xff313131);
				c.drawPath(paths[i-1], paint);
				
				paint.setStyle(Style.STROKE);
				paint.setStrokeWidth(strokeScale*width);
				paint.setColor(0xffffffff);
				c.drawPath(paths[i-1], paint);
			}
			
			paint.setColor(0xffffffff);
			paint.setStrokeWidth(2*strokeScale*width);
			c.drawRect(0, 0, width, height, paint);
			
			setViewSize(w, h);
			strokeScale= ss;
		}
		
		return bitmapCache;
	}

	@Override
	public String getSubtitle() {
		return null;
	}

	@Override
	public int getCount() {
		// Logs the class if paths is not built yet, then returns what setColorIndex stored.
		if(paths==null) Log.d("AbstractCurve", "Class:"+getClass().getName());
		return count;
	}

	@Override
	public void setColorIndex(int colorIndex) {
		count= colorIndex;
	}

	@Override
	public int getOrder() {
		return 0;
	}
	
	@Override
	public String[] getTags() {
		return null;
	}
}
