/*
 * Interactive editing canvas on OpenGL. Each frame draws a pattern filter, then the image
 * elements, then a sticker layer and a text layer, and outlines the selected sticker or text with
 * a frame border guide. Touches go through a TouchHandler: it asks findTarget for the element
 * under the finger, checking text first, then stickers, then image elements from the top down, and
 * passes transforms to dispatchTouch. Changes to GL objects are queued onto the GL thread with
 * queueEvent, and because the view draws only on demand, changes call requestRender. mode is a
 * small bit field that decides how a touch transforms the element.
 */
package app.editor.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;

import app.core.BlendInfo;
import app.touch.TouchHandler;
import app.touch.TouchHandler.Transform;
import app.touch.TouchHandler.TouchEvent;
import callback.BlendCallback;
import filters.NoopFilter;
import overlay.gl.GlProgramFilter;
import overlay.gl.OverlayBase;
import overlay.gl.PatternFilter;
import stencil.FrameBorderFilter;
import sticker.StickerManager;
import sticker.StickerOverlay;
import text.TextManager;
import text.TextOverlay;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EditorView extends RenderView implements TouchHandler.Listener
{
	/**
	 * Reused for every touch, so dispatchTouch does not allocate; it holds a copy of the latest
	 * event.
	 */
	private TouchHandler.TouchEvent touchInfo = new TouchHandler.TouchEvent();

	private GestureDetector gestureDetector = new GestureDetector(getContext(),
			new TapListener());

	/**
	 * Bit field passed to fillTransform and handleTouch; cycleMode steps it 1, 2, 0, then back to
	 * 1.
	 */
	private int mode = 1;
	private TouchHandler<OverlayBase> touchDispatcher = new TouchHandler<OverlayBase>(
			this);
	/**
	 * Drawn in list order, so later entries lie on top; findElementAt searches from the end to
	 * match.
	 */
	protected List<OverlayBase> elements = new ArrayList<OverlayBase>();
	protected StickerManager baseLayer;
	protected PatternFilter operationLayer;
	protected int selectionIndex = 0;
	/**
	 * A layer is built only when its id is not -1; both ids stay 0 in this class.
	 */
	private int baseTextureId = 0;
	protected OverlayBase guideElement;
	private int overlayTextureId = 0;
	protected TextManager overlayLayer;
	/**
	 * Set by picking and by loading new text or stickers; the guide border is drawn around it
	 * while it is a sticker or text.
	 */
	protected OverlayBase selectedElement;
	protected int screenWidth;
	protected int screenHeight;

	public EditorView(Context context, BlendCallback callback)
	{
		super(context, callback);
		setEGLContextClientVersion(2);
		setEGLConfigChooser(8, 8, 8, 8, 16, 8);
		setRenderer(this);
		setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
		final WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		// If the window service is missing, both screen sizes stay 0; zero metrics fall back to
		// 512.
		if (wm != null)
		{
			Display display = wm.getDefaultDisplay();
			DisplayMetrics displayMetrics = new DisplayMetrics();
			display.getMetrics(displayMetrics);
			screenWidth = displayMetrics.widthPixels;
			screenHeight = displayMetrics.heightPixels;
			if (screenWidth == 0)
				screenWidth = 512;
			if (screenHeight == 0)
				screenHeight = 512;
		}
	}

	/**
	 * The text layer is created once and kept across GL contexts, but its texture is allocated
	 * again each time. maxTextSize must already be read, which onSurfaceCreated does before
	 * initScene.
	 */
	private void initOverlayLayer()
	{
		if (overlayTextureId != -1)
		{
			if (overlayLayer == null)
				overlayLayer = new TextManager(overlayTextureId, getContext());
			overlayLayer.allocateTexture(screenWidth, screenWidth, maxTextSize);
		}
	}

	/**
	 * Called from layoutScene on each size change; releaseBaseLayer does the same for stickers.
	 */
	private void releaseOverlayLayer()
	{
		if (overlayLayer != null)
			overlayLayer.releaseOverlays();
	}

	private void initBaseLayer()
	{
		if (baseTextureId != -1)
		{
			if (baseLayer == null)
				baseLayer = new StickerManager(baseTextureId, getContext());
			baseLayer.allocateTexture(screenWidth, screenWidth, maxTextSize);
		}
	}

	private void releaseBaseLayer()
	{
		if (baseLayer != null)
			baseLayer.releaseOverlays();
	}

	private void layoutElements()
	{
		for (OverlayBase element : elements)
			element.onSizeChanged(screenWidth, screenHeight);
	}

	/**
	 * Text has first claim on a touch, then stickers, then image elements. The callback fires only
	 * when the selection changes, or on every hit of a NoopFilter; a miss selects null and so
	 * clears the selection.
	 */
	public OverlayBase pickElement(TouchEvent e)
	{
		OverlayBase elem = null;
		if (overlayLayer != null)
			elem = overlayLayer.pickElement(e);
		if ((elem == null) && (baseLayer != null))
			elem = baseLayer.pickElement(e);
		elem = findElementAt(elem, e);
		if ((elem != selectedElement) || (elem instanceof NoopFilter))
		{
			selectedElement = elem;
			this.callback.onBlendSelected(selectedElement);
			requestRender();
		}
		return elem;
	}

	protected OverlayBase findElementAt(OverlayBase found,
			TouchEvent e)
	{
		if (found != null)
			return found;
		// Searches from the top of the stack, so where elements overlap the last one drawn wins.
		for (int i = elements.size() - 1; i >= 0; --i)
		{
			OverlayBase layer = elements.get(i);
			// Touch coordinates are shifted so the surface centre is the origin: on a 1080 by 1920
			// surface, a touch at (540, 960) is tested as (0, 0).
			if (layer.containsPoint(e.getX() - (this.surfaceWidth / 2.0F), e.getY()
					- (this.surfaceHeight / 2.0F)))
				return layer;
		}
		return found;
	}

	@Override
	protected void drawContent()
	{
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
		GLES20.glViewport(0, 0, (int) surfaceWidth, (int) surfaceHeight);
		// The pattern layer is the backdrop; initScene must have created it before the first draw.
		this.operationLayer.draw();
		for (OverlayBase element : elements)
			element.draw();
	}

	/**
	 * Reorders both drawing and picking; no render is requested, so the change shows on the next
	 * drawn frame.
	 */
	public void swapElements(int firstPos, int elementIndex)
	{
		Collections.swap(this.elements, firstPos, elementIndex);
	}

	public void applyOperation(final BlendInfo blend, final int color)
	{
		// A blend is applied on the GL thread. A color alone is set there too, so the two keep
		// the order of the calls.
		if (blend != null)
			queueEvent(new Runnable()
			{
				public void run()
				{
					operationLayer.setFilters(new BlendInfo[] { blend });
					requestRender();
				}
			});
		else
			queueEvent(new Runnable()
			{
				public void run()
				{
					operationLayer.setColor(color);
					requestRender();
				}
			});
	}

	/**
	 * Clears the selection and reports null to the callback, whichever element was selected.
	 */
	public void removeOverlayElement(OverlayBase element)
	{
		overlayLayer.removeOverlay(element);
		this.selectedElement = null;
		this.callback.onBlendSelected(null);
		requestRender();
	}

	/**
	 * Packs the element's centre, scales and rotation with three flags taken from mode: mode 1
	 * gives true, false, true; mode 2 gives false, true, false; mode 0 gives true, false, false.
	 * The fourth value is the mean of the X and Y user scales, so 1.0 and 2.0 give 1.5.
	 */
	public void fillTransform(OverlayBase element, Transform event)
	{
		event.setTransform(element.getCenterX(), element.getCenterY(), (mode & 2) == 0, (element.getUserScaleX() + element.getUserScaleY()) / 2.0F, (mode & 2) != 0, element.getUserScaleX(), element.getUserScaleY(),
				(mode & 1) != 0, element.getRotation());
	}

	/**
	 * The font is set at once on the calling thread; the add to the text layer is queued for the
	 * GL thread, and no render is requested.
	 */
	public void addOverlayItem(final TextOverlay text, String typeface)
	{
		if (text != null)
		{
			text.setFontName(typeface);
			queueEvent(new Runnable()
			{
				public void run()
				{
					overlayLayer.addOverlay(text);
				}
			});
		}
	}

	@Override
	public void onPress(Object target, TouchHandler.TouchEvent event)
	{
		OverlayBase element = (OverlayBase) target;
		onElementPressed(element, event);
	}

	/**
	 * Called by the touch handler, which gets the element's current centre, scale and rotation
	 * through fillTransform.
	 */
	@Override
	public void onMove(Object target, TouchHandler.Transform event)
	{
		OverlayBase element = (OverlayBase) target;
		fillTransform(element, event);
	}

	@Override
	public boolean onTouch(Object target, TouchHandler.Transform event,
			TouchHandler.TouchEvent touchEvent)
	{
		OverlayBase element = (OverlayBase) target;
		return dispatchTouch(element, event, touchEvent);
	}

	/**
	 * Null text is ignored. The new text becomes the selection and is passed to both
	 * onBlendSelected and onBlendRemoved.
	 */
	public void loadOverlayElement(final String text)
	{
		queueEvent(new Runnable()
		{
			public void run()
			{
				if (text != null)
				{
					selectedElement = overlayLayer.addText(text);
					callback.onBlendSelected(selectedElement);
					callback.onBlendRemoved(selectedElement);
					requestRender();
				}
			}
		});
	}

	
	/**
	 * Each file gets the current list size as its index, so with two elements present the next one
	 * is 2. rootElement always points at the first element, not the newest, and the list must hold
	 * at least one element after the loop because get(0) is read.
	 */
	public void addImageElements(File... items)
	{
		if (items != null)
		{
			for (File f : items)
				elements.add(new GlProgramFilter(f.getAbsolutePath(), 0,
						(int) surfaceWidth, (int) surfaceHeight,
						elements.size(), 1));
			this.rootElement = (GlProgramFilter) elements.get(0);
		}
	}

	/**
	 * By default taps are ignored; subclasses may override this to handle taps reported by
	 * TapListener.
	 */
	protected boolean onTapEvent(MotionEvent event)
	{
		return false;
	}

	/**
	 * The touch is copied into touchInfo, whose flags go to the element along with mode; a render
	 * is requested only when the element reports that it handled the touch.
	 */
	public boolean dispatchTouch(OverlayBase item, Transform event,
			TouchEvent touchEvent)
	{
		touchInfo.copyFrom(touchEvent);
		boolean result = item.handleTouch(event, mode, touchInfo.getFlags());
		if (result)
			requestRender();
		return result;
	}

	/**
	 * The touch handler's hit test; picking also updates the selection as a side effect.
	 */
	@Override
	public Object findTarget(TouchEvent touchEvent)
	{
		return pickElement(touchEvent);
	}

	/**
	 * The new sticker becomes the selection and is reported through both callbacks, as
	 * loadOverlayElement does for text.
	 */
	public void loadBaseElement(final String drawable) {
		queueEvent(new Runnable() {
			public void run() {
				selectedElement = baseLayer.addSticker(drawable);
				callback.onBlendSelected(selectedElement);
				callback.onBlendRemoved(selectedElement);
				requestRender();
			}
		});
	}

	/**
	 * Runs for each new GL context. The pattern and guide filters are made fresh, existing
	 * elements and layers get new buffers, elements are laid out at screen size, and only then are
	 * the text and sticker layers allocated.
	 */
	@Override
	protected void initScene() {
		GLES20.glEnable(GLES20.GL_CULL_FACE);
		GLES20.glDisable(GLES20.GL_DEPTH_TEST);
		GLES20.glEnable(GLES20.GL_BLEND);
		GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		operationLayer = new PatternFilter();
		operationLayer.setupBuffers();
		guideElement = new FrameBorderFilter();
		((GlProgramFilter) guideElement).setupBuffers();
		callback.onShow();
		resetLayers();
		layoutElements();
		initOverlayLayer();
		initBaseLayer();
	}

	public void removeBaseElement(OverlayBase element)
	{
		baseLayer.removeOverlay(element);
		this.selectedElement = null;
		this.callback.onBlendSelected(null);
		requestRender();
	}

	public void onElementPressed(OverlayBase element,
			TouchHandler.TouchEvent event)
	{
	}

	/**
	 * With a non-empty list, the element is removed, reported through onBlendApplied, and the
	 * selection cleared; a render is requested in every case.
	 */
	public void removeElement(OverlayBase element)
	{
		if ((this.elements != null) && (this.elements.size() > 0))
		{
			this.elements.remove(element);
			this.callback.onBlendApplied(element);
			this.selectedElement = null;
			this.callback.onBlendSelected(null);
		}
		requestRender();
	}

	/**
	 * Elements are resized to the new surface, then the overlays of both layers are released.
	 */
	@Override
	public void layoutScene()
	{
		resizeElements();
		releaseOverlayLayer();
		releaseBaseLayer();
	}

	protected void resizeElements()
	{
		for (OverlayBase element : this.elements)
			element.setViewSize((int) this.surfaceWidth,
					(int) this.surfaceHeight);
	}

	/**
	 * Unlike the remove methods, this neither notifies the callback nor requests a render.
	 */
	public void clearSelection()
	{
		this.selectedElement = null;
	}

	@Override
	protected void drawUnderlay()
	{
		// Stickers draw after the content, so they lie above the image elements.
		if (this.baseLayer != null)
		{
			GLES20.glViewport(0, 0, (int) this.surfaceWidth,
					(int) this.surfaceHeight);
			this.baseLayer.drawAll();
			// The guide is skipped while a capture is pending, so the captured bitmap has no
			// border. It copies the selected sticker's whole geometry each frame, so it matches
			// the sticker's current position, scale and rotation.
			if ((!this.captureRequested) && (this.selectedElement != null)
					&& ((this.selectedElement instanceof StickerOverlay)))
			{
				this.guideElement.setViewHeight(this.surfaceHeight);
				this.guideElement.setViewWidth(this.surfaceWidth);
				this.guideElement.setCenterX(this.selectedElement.getCenterX());
				this.guideElement.setCenterY(this.selectedElement.getCenterY());
				this.guideElement.setUserScaleX(this.selectedElement
						.getUserScaleX());
				this.guideElement.setUserScaleY(this.selectedElement
						.getUserScaleY());
				this.guideElement
						.setRotation(this.selectedElement.getRotation());
				this.guideElement.setFitScaleX(this.selectedElement
						.getFitScaleX());
				this.guideElement.setFitScaleY(this.selectedElement
						.getFitScaleY());
				this.guideElement.setContentWidth(this.selectedElement
						.getContentWidth());
				this.guideElement.setContentHeight(this.selectedElement
						.getContentHeight());
				((FrameBorderFilter) this.guideElement).setBorderSize(10.0F);
				this.guideElement.draw();
				// Called on every frame in which the guide is drawn.
				this.callback.onBlendRemoved(this.selectedElement);
			}
		}
	}

	@Override
	protected void drawOverlay()
	{
		// Runs after drawUnderlay, so text lies above stickers.
		if (this.overlayLayer != null)
		{
			GLES20.glViewport(0, 0, (int) this.surfaceWidth,
					(int) this.surfaceHeight);
			this.overlayLayer.drawAll();
			// Same guide logic as for stickers, applied only when the selection is text.
			if ((!this.captureRequested) && (this.selectedElement != null)
					&& ((this.selectedElement instanceof TextOverlay)))
			{
				this.guideElement.setViewHeight(this.surfaceHeight);
				this.guideElement.setViewWidth(this.surfaceWidth);
				this.guideElement.setCenterX(this.selectedElement.getCenterX());
				this.guideElement.setCenterY(this.selectedElement.getCenterY());
				this.guideElement.setUserScaleX(this.selectedElement
						.getUserScaleX());
				this.guideElement.setUserScaleY(this.selectedElement
						.getUserScaleY());
				this.guideElement
						.setRotation(this.selectedElement.getRotation());
				this.guideElement.setFitScaleX(this.selectedElement
						.getFitScaleX());
				this.guideElement.setFitScaleY(this.selectedElement
						.getFitScaleY());
				this.guideElement.setContentWidth(this.selectedElement
						.getContentWidth());
				this.guideElement.setContentHeight(this.selectedElement
						.getContentHeight());
				((FrameBorderFilter) this.guideElement).setBorderSize(10.0F);
				this.guideElement.draw();
				this.callback.onBlendRemoved(this.selectedElement);
			}
		}
	}

	public void clearElements()
	{
		this.elements.clear();
	}

	/**
	 * Every element must be a GlProgramFilter; each gets buffers for the current context, and the
	 * text and sticker layers reload their contents.
	 */
	protected void resetLayers()
	{
		for (OverlayBase element : elements)
			((GlProgramFilter) element).setupBuffers();
		if (this.overlayLayer != null)
			this.overlayLayer.reloadAll();
		if (this.baseLayer != null)
			this.baseLayer.reloadAll();
	}

	/**
	 * All touches go to the touch handler, which calls back into findTarget, onPress, onMove and
	 * onTouch.
	 */
	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouchEvent(MotionEvent event)
	{
		return touchDispatcher.dispatch(event);
	}

	/**
	 * From 2, (1 + 2) % 3 gives 0; from 0 it gives 1; from 1 it gives 2.
	 */
	public void cycleMode()
	{
		mode = ((1 + mode) % 3);
		requestRender();
	}

	class TapListener extends GestureDetector.SimpleOnGestureListener
	{
		@Override
		public boolean onSingleTapUp(MotionEvent event)
		{
			Log.i("BaseEditorGLSV", "onTap");
			return EditorView.this.onTapEvent(event);
		}
	}
}
