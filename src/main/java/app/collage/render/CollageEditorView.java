/*
 * Renders a free-form collage into an offscreen framebuffer, then draws it to the screen through
 * fboElement. Each element is a ColoredFrameFilter layer. A tap picks the topmost layer that
 * contains the point and moves it to the end of the list, so it is drawn last. The selected
 * element gets an edge frame copied from its transform. curOverlayId chooses a layer by its layer
 * index for image replacement, and setOperation makes the other layers share element 0's textures.
 */
package app.collage.render;

import android.content.Context;
import android.opengl.GLES20;
import android.util.Log;

import app.core.BlendInfo;
import app.editor.view.FboEditorView;
import app.touch.TouchHandler.TouchEvent;
import callback.BlendCallback;
import overlay.gl.GlProgramFilter;
import overlay.gl.OverlayBase;
import stencil.ColoredFrameFilter;
import stencil.EdgeBorderFilter;

import java.io.File;
import java.util.Collections;

public class CollageEditorView extends FboEditorView {

	protected OverlayBase selectionFrame;
	/**
	 * Layer index chosen for image replacement, not a list position; -1 means none.
	 */
	private int curOverlayId = -1;
	
	public CollageEditorView(Context context, BlendCallback callback) {
		super(context, callback);
	}

	private OverlayBase findOverlayById(int curOverlayId) {
		if (this.elements != null && this.curOverlayId != -1) {
			for (OverlayBase element : this.elements) {
				// Matches by layer index because moveOverlayToEnd reorders the list.
				if (((ColoredFrameFilter) element).getLayerIndex() == curOverlayId) {
					return element;
				}
			}
		}
		
		return null;
	}
	
	private void moveOverlayToEnd(int index) {
		if (index < this.elements.size()) {
			// A swap, not a shift: picking B in [A, B, C, D] gives [A, D, C, B].
			Collections.swap(this.elements, index, this.elements.size() - 1);
		}
	}
	
	@Override
	protected OverlayBase findElementAt(OverlayBase overlay, TouchEvent event) {
		if (overlay == null) {
			// topmost hit wins and is brought to the front
			int j = elements.size() - 1;
			for (; j >= 0; j--) {
				OverlayBase handler = elements.get(j);
				// Touch coordinates are shifted so that the surface centre is the origin.
				if (handler.containsPoint(event.getX() - surfaceWidth / 2.0f, event.getY() - surfaceHeight / 2.0f)) {
					overlay = handler;
					break;
				}
			}
			
			// j ends at -1 only when nothing was hit, and overlay then stays null.
			if (j != -1) {
				moveOverlayToEnd(j);
			}
		}
		
		return overlay;
	}
	
	@Override
	public void drawContent() {
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferId.get(0));
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
		operationLayer.draw();
		
		for (int i = 0; i < this.elements.size(); ++i) {
			OverlayBase overlay = this.elements.get(i);
			overlay.draw();
			
			// The frame is drawn right after its element, so later layers can cover it; it is
			// skipped while capturing.
			if (!captureRequested && this.selectedElement == overlay) {
				this.selectionFrame.setViewHeight(this.surfaceHeight);
				this.selectionFrame.setViewWidth(this.surfaceWidth);
				this.selectionFrame.setCenterX(this.selectedElement.getCenterX());
				this.selectionFrame.setCenterY(this.selectedElement.getCenterY());
				this.selectionFrame.setUserScaleX(this.selectedElement.getUserScaleX());
				this.selectionFrame.setUserScaleY(this.selectedElement.getUserScaleY());
				this.selectionFrame.setRotation(this.selectedElement.getRotation());
				this.selectionFrame.setFitScaleX(this.selectedElement.getFitScaleX());
				this.selectionFrame.setFitScaleY(this.selectedElement.getFitScaleY());
				this.selectionFrame.setContentWidth(this.selectedElement.getContentWidth());
				this.selectionFrame.setContentHeight(this.selectedElement.getContentHeight());
				((EdgeBorderFilter)this.selectionFrame).setBorderSize(10.0f);
				this.selectionFrame.draw();
				// Fires on every frame while an element is selected.
				callback.onBlendRemoved(this.selectedElement);
			}
		}
		
		// Screen pass: fboElement draws the texture that the layers were rendered into.
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
		this.fboElement.setTextureUnit(type);
		this.fboElement.setTextureId(textureId);
		this.fboElement.draw();
	}


	public void setCurrentOverlayImage(File source) {
		// With no layer for the current id, the image is added as a new layer instead.
		OverlayBase overlay = findOverlayById(this.curOverlayId);
		if (overlay != null) {
			overlay.setImageSource(source.getAbsolutePath());
			
			ColoredFrameFilter frameFilter = (ColoredFrameFilter) overlay;
			frameFilter.setLayoutComputed(false);
			frameFilter.setRandomDisabled(true);
			// The replaced layer becomes the root element.
			this.rootElement = (GlProgramFilter) overlay;
			callback.onBlendSelected(overlay);
		} else {
			this.addImageElements(source);
		}
	}
	
	@Override
	public void addImageElements(File... sources) {
		if (sources != null) {
			for (int i = 0; i < sources.length; ++i) {
				String source = null;
				if (sources[i] != null) {
					source = sources[i].getAbsolutePath();
				}
				
				ColoredFrameFilter overlay = new ColoredFrameFilter(source, (int) surfaceWidth, (int) surfaceHeight, selectionIndex);
				// The layer index is the list size at insertion and stays with the element through
				// reordering.
				overlay.setLayerIndex(this.elements.size());
				this.elements.add(overlay);					
				
				// One image added to a collage that already has layers is reported to the callback
				// as the new selection.
				if (sources.length == 1 && this.elements.size() > 1) {
					callback.onBlendSelected(overlay);
					callback.onBlendRemoved(overlay);
				}
			}
		}
	}

	public void addImagePaths(String[] paths) {
		// Every path must be non-null.
		File[] sources = new File[paths.length];
		for (int i = 0; i < sources.length; ++i) {
			sources[i] = new File(paths[i]);
		}
		
		this.addImageElements(sources);
	}
	
	@Override
	protected void initScene() {
		super.initScene();
		// Created after the base scene is set up.
		selectionFrame = new EdgeBorderFilter();
		((GlProgramFilter)selectionFrame).setupBuffers();
	}

	public int getOverlayCount() {
		return this.elements.size();
	}

	public void setBgOperation(final BlendInfo... operations) {
		Log.d("CollageEditorFGLSV", " setOperation: ");
		queueEvent(new Runnable() {
			
			@Override
			public void run() {
				// Background filters apply only to the framebuffer pass, on the GL thread.
				fboElement.setFilters(operations);
				requestRender();
			}
		});
	}

	public void setBorderColor(int color) {
		for (OverlayBase elm : this.elements) {
			((ColoredFrameFilter) elm).setColor(color);
		}
		requestRender();
	}

	public void setCurOverlayId(int id) {
		this.curOverlayId = id;
	}

	@Override
	public void setOperation(final BlendInfo... operations) {
		Log.d("CollageEditorFGLSV", " setOperation: ");
		queueEvent(new Runnable() {
			
			@Override
			public void run() {
				// Element 0 takes the filters directly. The others rebuild their program with the
				// same operations and reuse element 0's textures, so element 0 must exist
				// first.
				for (int i = 0; i < elements.size(); ++i) {
					GlProgramFilter overlay = (GlProgramFilter) elements.get(i);
					
					if (i == 0) {
						overlay.setFilters(operations);
					} else {
						overlay.initProgram(false, operations);
						overlay.setTextureMap(((GlProgramFilter)elements.get(0)).getTextures());
					}
				}
				requestRender();
			}
		});
	}
}
