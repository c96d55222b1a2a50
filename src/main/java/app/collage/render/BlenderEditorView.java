/*
 * Blends two images. Elements 0 and 1 are each rendered into their own offscreen texture, and a
 * BlurFilter root combines the two textures around a point (offsetX, offsetY) with strength
 * blendRatio. layoutScene rebuilds the framebuffer pair and resets the rendered flags; drawContent
 * redraws a texture only when its element is the one being moved or its flag was cleared. Touches
 * that hit no movable element steer the blend: one finger moves the point and two fingers change
 * the ratio. drawContent needs at least two elements and a completed layoutScene.
 */
package app.collage.render;

import android.content.Context;
import android.opengl.GLES20;
import android.util.Log;

import app.core.BlendInfo;
import app.editor.view.EditorView;
import filter.BlurFilter;
import filter.RotateFlipFilter;
import app.touch.TouchHandler.Transform;
import app.touch.TouchHandler.TouchEvent;
import app.gl.TextureUtils;
import blend.BlendSettings;
import callback.BlendCallback;
import filters.NoopFilter;
import overlay.gl.OverlayBase;

import java.io.File;
import java.nio.IntBuffer;
import java.util.Collections;

public class BlenderEditorView extends EditorView {

	/**
	 * Set once a texture holds its element's current image; cleared on relayout, swap and
	 * operation change.
	 */
	private boolean fbo1Rendered;
	private boolean fbo2Rendered;
	private int imageCount;
	private float dragStartRatio;
	private float dragStartOffsetX;
	private float dragStartOffsetY;
	private float dragStartX;
	private BlendInfo operation;
	/**
	 * Kept within 0 to 0.5 by clampValues.
	 */
	private float blendRatio=0.05f;
	/**
	 * Marker returned by findElementAt when a touch should steer the blend instead of an element.
	 */
	private OverlayBase idleOverlay=new NoopFilter();
	/**
	 * Index of the element whose texture is redrawn each frame and that touches move; with two
	 * elements, the default 2 matches none, so touches steer the blend.
	 */
	private int movingId=2;
	protected int texture1;
	protected int texture2;
	protected IntBuffer framebuffers;
	/**
	 * Normalized blend point, kept within 0 to 1.
	 */
	private float offsetX=0.5f;
	private float offsetY=0.5f;

	public BlenderEditorView(Context context, BlendCallback callback,int imageCount) {
		super(context, callback);
		this.imageCount=imageCount;
	}
	
	private void clampValues() {
		// Out-of-range values snap to the nearest bound: offsetX 1.2 becomes 1, and blendRatio 0.7
		// becomes 0.5.
		if (offsetX<0) offsetX=0;
		else if (offsetX>1) offsetX=1;
		if (offsetY<0) offsetY=0;
		else if (offsetY>1) offsetY=1;
		if (blendRatio<0) blendRatio=0;
		else if (blendRatio>0.5f) blendRatio=0.5f;
	}

	public OverlayBase getOverlayAt(int index) {
		return elements.get(index);
	}

	@Override
	protected OverlayBase findElementAt(OverlayBase overlay, TouchEvent event) {
		if (overlay!=null) return overlay;
		if (movingId<elements.size()) return elements.get(movingId);
		// no movable element: the drag moves the blend point instead
		dragStartX=-1;
		dragStartOffsetX=offsetX;
		dragStartOffsetY=offsetY;
		return idleOverlay;
	}

	@Override
	protected void drawContent() {
		GLES20.glViewport(0, 0, (int) surfaceWidth, (int) surfaceHeight);
		
		// Texture 1 is redrawn only while its element is moving or after its flag was cleared.
		if (movingId==0 || !fbo1Rendered){
			GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffers.get(0));
			GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
			GLES20.glClearColor(1, 1, 1, 1);
					
			elements.get(0).draw();
			fbo1Rendered=true;
		}
		
		if (movingId==1 || !fbo2Rendered){
			GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffers.get(1));
			GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
			GLES20.glClearColor(1, 1, 1, 1);

			elements.get(1).draw();
			fbo2Rendered=true;
		}
		// Back to the screen for the composite of both textures.
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
		
		
		((BlurFilter) rootElement).setPointX(offsetX);
		((BlurFilter) rootElement).setPointY(offsetY);
		((BlurFilter) rootElement).setBlurV(blendRatio);
		
		rootElement.draw();
	}

	@Override
	public void addImageElements(File... files) {
		if (files!=null){
			for (File f : files) {
				// Each element is given its list position; every file must be non-null.
				RotateFlipFilter overlay = new RotateFlipFilter(f.getAbsolutePath(), 0, (int) surfaceWidth, (int) surfaceHeight,elements.size(), 1);
				
				elements.add(overlay);						
			}
		}
	}

	@Override
	public boolean dispatchTouch(OverlayBase overlay, Transform event,TouchEvent touchEvent) {
		if (overlay==idleOverlay){
			if (touchEvent.getPointerCount()==2){
				// The first two-finger move records the start x and ratio.
				if (dragStartX==-1){
					dragStartX=event.getX();
					dragStartRatio=blendRatio;
				}
				// The ratio shifts by a third of the horizontal travel: start 0.05 and a change of
				// 0.3 in getX give 0.15.
				blendRatio =dragStartRatio+(event.getX()-dragStartX)/3;
			} else {
				
				// Offsets move by the drag in surface fractions: deltaX 108 on a 1080 px surface
				// adds 0.1.
				offsetX=dragStartOffsetX+event.getDeltaX()/surfaceWidth;
				offsetY=dragStartOffsetY+event.getDeltaY()/surfaceHeight;
			}
			clampValues();
			requestRender();
		} else{
			super.dispatchTouch(overlay, event,touchEvent);
		}
		return true;
	}

	public void swapImages() {
		Collections.swap(elements, 0,1);
		// After a swap both textures show the wrong image, so both are marked for redraw.
		fbo2Rendered=false;
		fbo1Rendered=false;
		requestRender();
	}

	@Override
	protected void initScene() {
		// the framebuffers of an earlier context are void, not to be deleted in this one
		framebuffers=null;
		rootElement=new BlurFilter((int) surfaceWidth, (int) surfaceHeight,imageCount);
		rootElement.setupBuffers();
		super.initScene();
	}
	
	@Override
	public void layoutScene() {
		super.layoutScene();
		int width=(int) surfaceWidth;
		int height=(int) surfaceHeight;
		if (framebuffers!=null) {
			// Old framebuffers and their textures are deleted so a relayout does not keep the
			// previous pair.
			GLES20.glDeleteFramebuffers(2, framebuffers);
			GLES20.glDeleteTextures(2, new int[]{texture1, texture2}, 0);
		}
		// Each framebuffer gets an RGBA texture the size of the surface as colour attachment 0.
		framebuffers = IntBuffer.allocate(2);
		GLES20.glGenFramebuffers(2, framebuffers);

		texture1 = TextureUtils.createTexture(width, height, GLES20.GL_RGBA);
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffers.get(0));
		GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,GLES20.GL_TEXTURE_2D, texture1, 0);

		int fbStatus = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
		Log.d("BlenderEditorGLSV", fbStatus == GLES20.GL_FRAMEBUFFER_COMPLETE ? "\tFBO1 setup successfully. " : "\tError to setup FBO1. ");

		texture2 = TextureUtils.createTexture(width, height, GLES20.GL_RGBA);
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffers.get(1));
		GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,GLES20.GL_TEXTURE_2D, texture2, 0);

		fbStatus = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
		Log.d("BlenderEditorGLSV",fbStatus == GLES20.GL_FRAMEBUFFER_COMPLETE ? "\tFBO2 setup successfully. " : "\tError to setup FBO2. ");
		
		// The new textures are empty, so the next draw fills both.
		fbo2Rendered=false;
		fbo1Rendered=false;
		((BlurFilter) rootElement).setTextureIds(texture1,texture2);
	}

	public void setMovingId(int movingId) {
		this.movingId=movingId;
	}

	@Override
	public void setOperation(final BlendInfo... operations) {
		Log.d("logg", "fhgkjhfjhk");
		// Only a different first operation resets the point, takes the ratio from its
		// BlendSettings blur size and forces a redraw; passing the same object again only
		// reapplies the filters.
		if (operations!=null && operations.length>0 && this.operation!=operations[0]){
			this.operation=operations[0];
			offsetY=0.5f;
			offsetX=0.5f;
			blendRatio =((BlendSettings)operation).getBlurSize();
			for (OverlayBase overlay: elements){
				overlay.invalidate();
			}
			fbo1Rendered=false;
			fbo2Rendered=false;
		}
		// Filters are applied on the GL thread on every call.
		queueEvent(new Runnable() {
			
			@Override
			public void run() {
				if (rootElement!=null && operations!=null){
					rootElement.setFilters(operations);						
					requestRender();
				}
			}
		});
	}
}
