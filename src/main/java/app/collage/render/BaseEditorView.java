/*
 * Renders a grid collage. A layout object gives normalized bounds for each cell, and each element
 * is drawn into its own GL viewport over a colour fill, with a rounded mask on top. Touch picking
 * tries the overlay layer, then the base layer, then the layout's own hit area, then the cell
 * under the finger. curIndex holds the selected cell and drives the guide frame, image replacement
 * and getViewPort. pickElement and drawContent dereference layout, so setLayout must run before
 * either.
 */
package app.collage.render;

import android.content.Context;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.util.Log;

import app.core.BlendInfo;
import app.curves.BaseCurveView;
import app.editor.view.BorderView;
import app.touch.TouchHandler.Transform;
import app.touch.TouchHandler.TouchEvent;
import callback.BlendCallback;
import overlay.gl.GlProgramFilter;
import overlay.gl.OverlayBase;
import overlay.gl.PatternFilter;
import stencil.FrameBorderFilter;
import stencil.RotatedImageFilter;
import stencil.RoundedRectFilter;

import java.io.File;
import java.util.Collections;

public class BaseEditorView extends BorderView{

	/**
	 * Written only by drawContent for the selected cell, and overwritten on every frame that draws
	 * the guide.
	 */
	private RectF viewportRect;
	private float cropWidth;
	private float cropHeight;

	protected RoundedRectFilter outputFilter;
	protected PatternFilter copyFilter;
	protected BaseCurveView layout;
	/**
	 * Index into both elements and the layout's cells, or -1 when no cell is selected.
	 */
	protected int curIndex;

	public BaseEditorView(Context context, BlendCallback callback) {
		super(context, callback);
		borderWidth = 0.01f;
		borderRadius = 0;
		curIndex = -1;
	}

	@Override
	protected void initScene() {
		outputFilter = new RoundedRectFilter();
		outputFilter.setupBuffers();
		copyFilter = new PatternFilter();
		copyFilter.setupBuffers();
		super.initScene();
	}

	@Override
	public OverlayBase pickElement(TouchEvent event) {
		Log.i("BaseEditorGLSV", "getDraggableObjectAtPoint ");
		OverlayBase overlay = null;
		if (overlayLayer != null) {
			overlay = overlayLayer.pickElement(event);
		}

		if (overlay == null && baseLayer != null) {
			overlay = baseLayer.pickElement(event);
		}

		// containsPoint receives a bottom-up y while cellIndexAt below receives a top-down y; a
		// tap at y=100 on a 1000 px surface passes 0.9 here and 0.1 there.
		if (overlay == null && layout.containsPoint(event.getX() / surfaceWidth, 1.0f - event.getY() / surfaceHeight)) {
			// Picking the layout returns early and leaves curIndex and selectedElement unchanged.
			overlay = layout;
			callback.onBlendSelected(overlay);
			return overlay;
		}

		// Reset first, so a hit from the overlay or base layer leaves no cell selected.
		curIndex = -1;
		if (overlay == null) {
			curIndex = layout.cellIndexAt(event.getX() / surfaceWidth, event.getY() / surfaceHeight);
			if (curIndex >= 0) {
				overlay = elements.get(curIndex);
			}
		}

		if (overlay != selectedElement) {
			selectedElement = overlay;
					
			// The newly picked cell element learns its position; curIndex is -1 here when the pick
			// came from a layer.
			if (overlay instanceof RotatedImageFilter) {
				((RotatedImageFilter)overlay).setCellIndex(curIndex);
			}
		} else if (selectedElement != null && selectedElement instanceof RotatedImageFilter) {
			// tapping the selected cell again clears the selection
			selectedElement = null;
			curIndex = -1;
		}

		// Runs for every pick that is not the layout, including a cleared selection, where it
		// passes null.
		callback.onBlendSelected(selectedElement);
		requestRender();
		return overlay;
	}

	@Override
	public void resizeElements() {
		if (layout != null) {
			// Per-cell sizes are applied only when the element count matches the cell count; the
			// layout itself is resized either way.
			if (this.elements != null && this.elements.size() == this.layout.getCount()) {
				for (int i = 0; i < this.layout.getCount(); ++i) {
					RectF rect = layout.getBounds(i);
					// rect.right and rect.bottom act as width and height fractions, not edges: 0.5
					// on a 1080 px surface gives 540 px.
					elements.get(i).setViewSize((int) (rect.right * surfaceWidth), (int) (rect.bottom * surfaceHeight));
				}
			}

			layout.setViewSize((int) surfaceWidth, (int) surfaceHeight);
		}
	}

	@Override
	public void drawContent() {
		int viewW = (int) surfaceWidth,viewH = (int) surfaceHeight;
		GLES20.glViewport(0, 0, viewW, viewH);
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
		// Full-surface background first, then each cell in its own viewport.
		operationLayer.draw();

		for (int i = 0; i < elements.size(); ++i) {
			RotatedImageFilter element = (RotatedImageFilter) elements.get(i);
			RectF rect = this.layout.getBounds(i);

			float cellViewWidth = rect.right * surfaceWidth;
			float cellViewHeight = rect.bottom * surfaceHeight;
			if (cellViewWidth > 0 && cellViewHeight > 0) {
				// glViewport counts y from the bottom edge, so rect.top is used as a bottom-up
				// offset.
				GLES20.glViewport((int)(rect.left * surfaceWidth), (int)(rect.top * surfaceHeight), (int)cellViewWidth, (int)cellViewHeight);

				// Each cell is drawn in order: colour fill, image, then the rounded mask over it.
				copyFilter.setColor(element.getBackgroundColor());
				copyFilter.draw();

				element.draw();

				// The shorter side gets the fraction and the longer gets 1: a 600x300 cell gives
				// setSize(0.5, 1).
				if (cellViewWidth > cellViewHeight) {
					outputFilter.setSize(cellViewHeight / cellViewWidth, 1);
				} else {
					outputFilter.setSize(1, cellViewWidth / cellViewHeight);
				}

				// Radius is relative to the full surface width: radius 0.05, surface 1000 px, cell
				// 500 px gives 0.1.
				outputFilter.setRadius(borderRadius * surfaceWidth / cellViewWidth);
				outputFilter.draw();
			}
		}

		// The guide frame is skipped while capturing, so saved output never shows it.
		if (!captureRequested && curIndex >= 0) {
			viewportRect = layout.getBounds(curIndex);
			cropWidth = viewportRect.right * surfaceWidth;
			cropHeight = viewportRect.bottom * surfaceHeight;
			if (cropWidth > 0 && cropHeight > 0) {
				GLES20.glViewport((int)(viewportRect.left * surfaceWidth), (int)(viewportRect.top * surfaceHeight), (int)cropWidth, (int)cropHeight);
				guideElement.setViewHeight(surfaceHeight);
				guideElement.setViewWidth(surfaceWidth);
				guideElement.setContentWidth(cropWidth);
				guideElement.setContentHeight(cropHeight);
				// Identity transform, so the guide fills exactly the selected cell's viewport.
				guideElement.setCenterX(0);
				guideElement.setCenterY(0);
				guideElement.setUserScaleX(1);
				guideElement.setUserScaleY(1);
				guideElement.setRotation(0);
				guideElement.setFitScaleX(1);
				guideElement.setFitScaleY(1);
				((FrameBorderFilter) guideElement).setBorderSize(9);
				guideElement.draw();
			}
		}
	}

	@Override
	public boolean dispatchTouch(OverlayBase overlay, Transform motion, TouchEvent event) {
		if (!(overlay instanceof BaseCurveView)) {
			return super.dispatchTouch(overlay, motion, event);
		}

		// Dragging the layout reshapes the cells, so elements are resized right after.
		layout.handleTouch(motion, 0, event.getPointerCount());
		resizeElements();
		requestRender();
		callback.onBlendRemoved(layout);
		return true;
	}

	@Override
	public void swapElements(int sourceIndex, int targetIndex) {
		Collections.swap(elements, sourceIndex, targetIndex);
		// Selection follows the moved element to targetIndex; curIndex is not updated.
		selectedElement = elements.get(targetIndex);
		resizeElements();
	}

	/**
	 * Non-null filters are applied on the GL thread. With null, the second argument is a colour,
	 * also set on the GL thread, in the order of the calls.
	 */
	@Override
	public void applyOperation(final BlendInfo filters, final int color) {
		if (filters != null) {
			queueEvent(new Runnable() {

				@Override
				public void run() {
					operationLayer.setFilters(filters);
					outputFilter.setFilters(filters);
					requestRender();
				}
			});
		} else {
			queueEvent(new Runnable() {

				@Override
				public void run() {
					operationLayer.setColor(color);
					outputFilter.setColor(color);
					requestRender();
				}
			});
		}
	}

	public void setCurrentImage(File source) {
		// source must be non-null, since its path is read unconditionally.
		if (curIndex >= 0 && curIndex < elements.size()) {
			OverlayBase overlay = elements.get(curIndex);

			if (overlay != null) {
				overlay.setImageSource(source.getAbsolutePath());
				// Position and scale are reset for the new image; rotation is kept.
				overlay.onSizeChanged((int) surfaceWidth, (int) surfaceHeight);
				overlay.setCenterX(0);
				overlay.setCenterY(0);
				overlay.setUserScaleX(1);
				overlay.setUserScaleY(1);
				callback.onBlendSelected(overlay);
			}
		}
	}

	@Override
	public void addImageElements(File... files) {
		if (files != null) {
			for (int i = 0; i < files.length; ++i) {
				String source = null;
				if (files[i] != null) {
					source = files[i].getAbsolutePath();
				}

				// File i goes to cell i; a null file gives an empty cell with no image source.
				RectF rect = layout.getBounds(i);
				RotatedImageFilter overlay = new RotatedImageFilter(source, (int)(surfaceWidth * rect.right), (int)(surfaceHeight * rect.bottom), selectionIndex);
				elements.add(overlay);
				// Reassigned on each pass, but always to element 0.
				rootElement = (GlProgramFilter) elements.get(0);
			}
		}
	}

	public int getNumOfEmptyOverlays() {
		int count = 0;
		for (OverlayBase overlay : elements) {
			// A cell counts as empty when its image source is null.
			if (overlay.getImageSource() == null) {
				++count;
			}
		}

		return count;
	}

	public void invalidateElements() {
		if (elements != null) {
			for (OverlayBase overlay : elements) {
				((RotatedImageFilter) overlay).invalidate();
			}
		}
	}

	public void setImagePaths(String[] paths) {
		int imageIndex = 0;

		for (OverlayBase overlay : elements) {
			// Fills empty cells in list order and ignores surplus paths: cells [A, empty, empty]
			// with paths [p, q, r] become [A, p, q], and r is unused.
			if (overlay.getImageSource() == null && imageIndex < paths.length) {
				overlay.setImageSource(paths[imageIndex]);
				((RotatedImageFilter)overlay).setSource(paths[imageIndex]);
				++imageIndex;
			}
		}

		// Only -1 is excluded; any other value must be a valid index.
		if (curIndex != -1) {
			callback.onBlendSelected(elements.get(curIndex));
		}
	}

	public void setCurrentImageAndPath(File image) {
		if (curIndex >= 0 && curIndex < elements.size()) {
			OverlayBase overlay = elements.get(curIndex);
			if (overlay != null) {
				((RotatedImageFilter)overlay).setSource(image.getAbsolutePath());
				overlay.setImageSource(image.getAbsolutePath());
				callback.onBlendSelected(overlay);
			}
		}
	}

	public boolean isAllEmpty() {
		// Also true when there are no elements, since 0 equals 0.
		return getNumOfEmptyOverlays() == elements.size();
	}

	@Override
	public RectF getViewPort() {
		if (curIndex >= 0 && curIndex < elements.size()) {
			return layout.getBounds(curIndex);
		} else {
			return null;
		}
	}

	public void setLayout(BlendInfo blendInfos) {
		// The argument must be a BaseCurveView; it takes the current border width as its stroke
		// scale.
		layout = (BaseCurveView) blendInfos;
		layout.setStrokeScale(borderWidth);
		layout.release();
	}

	@Override
	public Object findTarget(TouchEvent event) {
		// Finding a target also changes the selection and notifies the callback, because
		// pickElement does both.
		return pickElement(event);
	}

	@Override
	public void clearSelection() {
		// The cell index is cleared before the base class clears its own selection.
		curIndex = -1;
		super.clearSelection();
	}

	@Override
	public void setBorderWidth(float borderWidth) {
		super.setBorderWidth(borderWidth);
		layout.setStrokeScale(borderWidth);
		layout.release();
		// Element sizes are refreshed from the layout's bounds after its stroke scale changes.
		resizeElements();
		callback.onBlendRemoved(selectedElement);
	}

	public void setCurIndex(int selectedIndex) {
		// Not range-checked; getViewPort and the setters check it, but setImagePaths does not.
		curIndex = selectedIndex;
	}
}
