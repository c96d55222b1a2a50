/*
 * Draws and edits a layout of rectangular cells on the unit square. Each cell is a NodeQuad whose
 * four edges are movable MembershipNode dividers. Subclasses fill points with every draggable node
 * and fill cells with the quads, either by hand or through buildBands, and every cell slot must be
 * filled. A touch first goes to containsPoint, which picks the node under the finger and records
 * its value; handleTouch then moves that node by the drag offset. Bounds are read back in unit
 * coordinates whose y is flipped relative to touch and texture input, and a thumbnail is drawn
 * once from the same nodes.
 */
package app.curves;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import app.curve.BoundedCurve;
import app.touch.TouchHandler;
import app.store.ImageUtil;
import overlay.gl.OverlayBase;

public abstract class BaseCurveView extends OverlayBase implements BoundedCurve{

	/**
	 * Node picked by the last containsPoint call, or null when nothing was hit; handleTouch moves
	 * only this node.
	 */
	private MembershipNode _selected;
	/**
	 * Value of _selected at the moment it was picked; drags are added to this starting value, not
	 * to the node's current value.
	 */
	private float _selectedValue;
	/**
	 * Each slot must hold a quad before drawing, bounds queries or cellIndexAt, since all of them
	 * read every cell or the indexed one.
	 */
	protected NodeQuad[] cells;
	/**
	 * Each bounds method assigns a fresh RectF here before filling it, so a rectangle already
	 * returned is not overwritten by a later call.
	 */
	protected RectF cellRect;
	public BaseCurveView(int count) {
		super("", 0, 0, 0,0);
		cells = new NodeQuad[count];		
		cellRect = new RectF();
		// Side in pixels of the square thumbnail bitmap.
		size=120;
	}

	/**
	 * Every node a touch can select and setStrokeScale resizes; the static startPoint and endPoint
	 * are not in it unless a subclass adds them.
	 */
	protected MembershipNode[] points;
	/**
	 * Static, so shared by every instance; in the shown layouts they serve only as span limits at
	 * 0 and 1, never as cell edges.
	 */
	protected static final MembershipNode startPoint = new MembershipNode(0, true);
	protected static final MembershipNode endPoint = new MembershipNode(1, true);
	/**
	 * Aliases of the same two static nodes, not new nodes.
	 */
	protected static final MembershipNode xMin = startPoint, xMax = endPoint, lowerBound = startPoint, upperBound = endPoint;
	// take a rect and inset the new rectangle to leave space for the curve
	// render.

	private RectF insetBounds(NodeQuad qd) {
		// Top takes the bottom node's value, so top is the smaller y. Example: edges at 0 and
		// 0.333 with width 0.04 give left 0.04 and right 0.293; adjacent cells share a node, so
		// the gap between them is twice its width.
		cellRect = new RectF();
		cellRect.left =  qd.left.value + qd.left
				.getWidth();
		cellRect.top = qd.bottom.value + (qd.bottom
				.getWidth());
		cellRect.right =  qd.right.value - (qd.right
				.getWidth());
		cellRect.bottom =qd.top.value- (qd.top
				.getWidth());
		return cellRect;
	}

	/**
	 * The white fill left between the dark cells marks the dividers; unit coordinates are scaled
	 * by width and height and truncated to whole pixels.
	 */
	private void drawCells(Canvas canvas,int width,int height) {
		Paint p = new Paint();
		p.setStyle(Paint.Style.FILL);
		p.setColor(Color.WHITE);
		
		canvas.drawPaint(p);
		 p.setColor(0xFF313131);
		for (NodeQuad cell : cells) {
			 RectF r = this.insetBounds(cell);
			canvas.drawRect((int) (width*r.left),(int)(height*r.top),(int)( width*r.right),(int)(height*r.bottom), p);
		}
	}

	@Override
	public void setStrokeScale(float val) {
		// Widening a node widens the inset in insetBounds and getBounds; nodes outside points keep
		// their width.
		for (MembershipNode n : points) {
			n.setWidth(val);
		}
	}
	
	@Override
	public void setViewSize(int width,int height){
		// These sizes turn pixel drags into unit offsets in handleTouch, so they must be set
		// before a drag.
		viewWidth=width;viewHeight=height;
		
	}


	/**
	 * In every shown layout, lower and upper are nodes built with the opposite flag to n, or the
	 * static startPoint and endPoint, and bound n's span.
	 */
	protected void setNeighbors(MembershipNode n, MembershipNode lower,
			MembershipNode upper) {
		n.lowerNeighbor = lower;
		n.upperNeighbor = upper;

	}

	/**
	 * Replaces, not appends, n's list; a later call for the same node discards the earlier one.
	 */
	protected void setLowerNeighbors(MembershipNode n,MembershipNode ... points){
		n.lowerNeighbors=points;
	}
	protected void setUpperNeighbors(MembershipNode n,MembershipNode ... points){
		n.upperNeighbors=points;
	}
	/**
	 * setLowerRange and linkRange are other names for setNeighbors.
	 */
	protected void setLowerRange(MembershipNode n, MembershipNode lower, MembershipNode upper){ setNeighbors(n, lower, upper); }
	protected void linkRange(MembershipNode n, MembershipNode lower, MembershipNode upper){ setNeighbors(n, lower, upper); }
	// Two nodes give the range along the divider, any other count the same-side nodes below.
	protected void linkLower(MembershipNode n, MembershipNode lower, MembershipNode upper){ setNeighbors(n, lower, upper); }
	protected void linkLower(MembershipNode n, MembershipNode ... points){ setLowerNeighbors(n, points); }
	protected void linkUpper(MembershipNode n, MembershipNode ... points){ setUpperNeighbors(n, points); }
	/**
	 * Stores a and b as n's upper list, like linkUpper with two nodes; the span is left untouched.
	 */
	protected void setUpperRange(MembershipNode n, MembershipNode a, MembershipNode b){ setUpperNeighbors(n, a, b); }
	
	/**
	 * Copies by position up to points.length; nodes must have at least that many entries or an
	 * ArrayIndexOutOfBoundsException is thrown, and extra entries are ignored.
	 */
	protected void copyNodes(MembershipNode[] points,MembershipNode ... nodes){
		for(int i=0;i<points.length;i++){
			points[i]=nodes[i];
		}
	}
	/**
	 * Both are other names for copyNodes.
	 */
	protected void addNodes(MembershipNode[] points,MembershipNode ... nodes){ copyNodes(points, nodes); }
	protected void fillPoints(MembershipNode[] points,MembershipNode ... nodes){ copyNodes(points, nodes); }

	/**
	 * Fills points and cells with bands laid side by side: rows from bottom to top when rows is
	 * true, else columns from left to right. bands holds the band edges from 0 to 1, and splits[i]
	 * the inner edges that cut band i into cells. Cells go band by band, each from its low end.
	 */
	protected void buildBands(boolean rows, float[] bands, float[]... splits) {
		// m is the band count; k fills points and c fills cells.
		int m = bands.length - 1, k = 0, c = 0;
		MembershipNode[] b = new MembershipNode[m + 1];
		// lo and hi are the outer edges at 0 and 1 across the bands, built with the opposite flag
		// and shared by every band.
		MembershipNode lo = new MembershipNode(0, !rows), hi = new MembershipNode(1, !rows);
		MembershipNode[] firsts = new MembershipNode[m], lasts = new MembershipNode[m];
		// Points hold m+1 band edges, lo, hi and one node per split: bands {0, 0.5, 1} with splits
		// {0.333, 0.666} and {} give 2+3+2 = 7. splits needs at least m arrays, and cells needs
		// room for m plus the total split count.
		int n = m + 3;
		for (float[] s : splits) n += s.length;
		points = new MembershipNode[n];
		for (int i = 0; i <= m; i++) {
			b[i] = new MembershipNode(bands[i], rows);
			setNeighbors(b[i], startPoint, endPoint);
			points[k++] = b[i];
			if (i > 0) {
				setLowerNeighbors(b[i], b[i - 1]);
				setUpperNeighbors(b[i - 1], b[i]);
			}
		}
		setNeighbors(lo, startPoint, endPoint);
		setNeighbors(hi, startPoint, endPoint);
		points[k++] = lo;
		points[k++] = hi;
		// Each step closes one cell between prev and next, so a band without splits yields the
		// single cell from lo to hi.
		for (int i = 0; i < m; i++) {
			MembershipNode prev = lo;
			for (int j = 0; j <= splits[i].length; j++) {
				MembershipNode next = hi;
				if (j < splits[i].length) {
					next = new MembershipNode(splits[i][j], !rows);
					setNeighbors(next, b[i], b[i + 1]);
					setLowerNeighbors(next, prev);
					points[k++] = next;
				}
				// lo is shared by every band, so its upper list is set once from firsts after the
				// loop.
				if (prev != lo) setUpperNeighbors(prev, next);
				if (j == 0) firsts[i] = next;
				lasts[i] = prev;
				// The example above gives cells lo to s1, s1 to s2 and s2 to hi in band 0, then lo
				// to hi in band 1.
				cells[c++] = rows ? new NodeQuad(prev, b[i], next, b[i + 1]) : new NodeQuad(b[i], prev, b[i + 1], next);
				prev = next;
			}
		}
		// For a band without splits, firsts[i] is hi and lasts[i] is lo.
		setUpperNeighbors(lo, firsts);
		setLowerNeighbors(hi, lasts);
	}

	@Override
	public boolean containsPoint(float x, float y) {
		// Clearing first means a miss leaves nothing for handleTouch to move; when nodes overlap,
		// the first in points order wins.
		synchronized (this) {
			_selected = null;
			for (MembershipNode n : points) {

				if (n.contains(x, y)) {
					_selected = n;
					_selectedValue = _selected.value;
					break;
				}
			}
		}
		return _selected != null;
	}

	@Override
	public synchronized boolean handleTouch(TouchHandler.Transform event,
			int w, int h) {
		// Both candidates go to clamp; y is subtracted because touch y grows downward. Example:
		// value 0.5 and x drag 60 on viewWidth 600 give 0.6. Building on _selectedValue means the
		// same offset always yields the same position. True is returned even with nothing
		// selected.
		if (_selected != null) {
			_selected.clamp(_selectedValue + event.getX() / viewWidth, _selectedValue
					- event.getY() / viewHeight);
		}
		return true;
	}

	// given a point as a zoomed texture vertex, find the
	// quad it lies within.
	public int cellIndexAt(float zoomedx, float zoomedy) {
		// Tests are strict, so a point exactly on an edge matches no cell there; the last match
		// wins, and -1 means no hit. Example for CurveLayoutA: (0.2, 0.9) becomes y 0.1, inside
		// cell 0 spanning x 0 to 0.333 and y 0 to 0.5.
		zoomedy = 1 - zoomedy;
		int index = -1;
		for (int i = 0; i < cells.length; i++) {
			RectF r = this.rawBounds(i);
			if (r.left < zoomedx && r.right > zoomedx && r.top < zoomedy
					&& r.bottom > zoomedy) {
				index = i;

			}
		}
		return index;
	}

	/**
	 * Node values without the stroke inset that insetBounds applies.
	 */
	private RectF rawBounds(int index) {
		NodeQuad qd = cells[index];
		cellRect = new RectF();
		cellRect.left =  qd.left.value;
		cellRect.top = qd.bottom.value;
		cellRect.right =  qd.right.value;
		cellRect.bottom =qd.top.value;
		return cellRect;
	}
	
	
	@Override
	public String getTitle() {
		return null;
	}
	/**
	 * The snippet uses splitMode, texel, inputImageTextureSplit and textureCoordinate without
	 * declaring them, so the enclosing shader must. In the positive branch each channel c becomes
	 * 0.4c + 0.6, so 0.5 becomes 0.8.
	 */
	@Override
	public String getShaderBody() {
		// negative mode shows the split texture, positive mode lightens the texel
	return 
	"if(splitMode<0){\n" +
		    "\t\ttexel = texture2D(inputImageTextureSplit, textureCoordinate).rgb;\n}" +
			"else if(splitMode==0){\n" +
		    "\t//render camera\n}" +
		   "else{\n" +
		   "\ttexel=texel*0.4+ vec3(0.6,0.6,0.6);\n" +
			"}\n" ;	
	}
	@Override
	public void setMode(int mode) {
		// modes are ignored
	}
	
	@Override
	public String getSubtitle() {
		return null;
	}
	@Override
	public int getCount() {
		return cells.length;
	}
	@Override
	public int getOrder() {
		return 0;
	}

	@Override
	public RectF getBounds(int index) {
		// Right and bottom hold the inset width and height, not far edges: edges 0 and 0.333 with
		// width 0.01 give left 0.01 and right 0.333 - 0.01 - 0.01 = 0.313.
		synchronized(this){
		NodeQuad qd = cells[index];
		cellRect = new RectF();
		cellRect.left = qd.left.value + qd.left
				.getWidth();
		cellRect.top =qd.bottom.value + qd.bottom
				.getWidth();
		cellRect.right = qd.right.value - cellRect.left
				- qd.right.getWidth();
		cellRect.bottom = qd.top.value - cellRect.top - qd.top
				.getWidth();
		return cellRect;
		}
	}
	@Override
	public void draw() {
		// does nothing
	}

	public void release() {
		// does nothing		
	}
	
	/**
	 * Built on first request and reused after, so later node moves do not change the thumbnail.
	 */
	private Bitmap cache;
	private int size;
		
	@Override
	public Bitmap getThumbnail(){
		if(cache==null){
			cache = Bitmap.createBitmap(size,size, Bitmap.Config.RGB_565);
			
			Canvas c = new Canvas(cache);
			// The 0.04 stroke makes dividers visible at 120 pixels: one at 0.333 leaves a white
			// gap from pixel 35 to 44. Afterwards every node in points gets epsilon as its width,
			// whatever it had before.
			float savedEpsilon=epsilon;
			epsilon=0.04f;
			setStrokeScale(epsilon);
			drawCells(c,size,size);
			epsilon=savedEpsilon;
			setStrokeScale(epsilon);
			cache = ImageUtil.flipBitmap(cache, 1);
		}
		return cache;
	}
	
	/**
	 * Width given to every node in points once a thumbnail is drawn.
	 */
	protected float epsilon=0.01f;
	@Override
	public String[] getTags() {
		return new String[0];
	}

}
