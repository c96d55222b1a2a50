/*
 * Renders a collage of image cells with OpenGL and lets the user pick a cell by touch. On the GL
 * thread, setCollage draws the collage shape into a surface-sized, one-byte-per-pixel bitmap,
 * uploads it to the stencil overlay, copies its bytes into pixelMask and records the cell count.
 * drawContent uses that overlay to write each cell's number into the stencil buffer. It then fills
 * each cell with grey, its background colour and its image, and puts a red mark over the selected
 * cell. pickElement reads pixelMask at the touch point to find the cell, and each element is
 * treated as a CropFilter whose list position is its cell.
 */
package app.collage.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Log;

import app.shapes.PathShape;

import app.editor.view.EditorView;
import app.store.PrefsStore;
import callback.BlendCallback;
import overlay.gl.OverlayBase;
import overlay.gl.PatternFilter;
import stencil.CropFilter;
import stencil.StencilOverlay;
import app.touch.TouchHandler.TouchEvent;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.Collections;

import static android.opengl.GLES20.*;

public class CollageGLView extends EditorView {

    protected PathShape collage;

    // one byte per pixel: 1-based index of the collage cell under that pixel, 0 for none
    private ByteBuffer pixelMask;

    /**
     * Stroke scale for the cell borders, read from preferences with 0.01 as the fallback; it is
     * applied to the collage whenever setCollage or setBorderWidth redraws the mask.
     */
    protected float borderWidth = PrefsStore.getInstance().getFloat("PREF_COLLAGE_BG_BORDER_WIDTH", 0.01f);
    /**
     * Zero-based index of the selected cell, or -1 when no cell is selected; pickElement,
     * clearCellSelection and every mask redraw check for -1.
     */
    protected int selectedIndex = -1;

    /**
     * Passed to the StencilOverlay constructor in initScene, so a new value only takes effect if
     * set before the scene is initialised.
     */
    protected int layerCount = 0;
    /**
     * Number of cells in the current collage, set in setCollage; while it is 0, drawContent clears
     * the screen and draws nothing else.
     */
    protected int borderCount;

    /**
     * Surface-sized ALPHA_8 bitmap the collage is drawn into; setCollage recreates it and recycles
     * the old one, while setBorderWidth and BorderMarkTask redraw it in place.
     */
    private Bitmap maskBitmap;
    private Canvas maskCanvas;

    /**
     * Draws the uploaded mask bitmap; drawContent uses it only with colour and depth writes off,
     * to fill the stencil buffer.
     */
    protected StencilOverlay maskRenderer;

    /**
     * Full-surface colour fill that the stencil test clips to one cell at a time.
     */
    protected PatternFilter borderShape;

    public CollageGLView( Context context, BlendCallback callback) {
        super(context, callback);
    }

    /**
     * The mask bitmap is redrawn and re-uploaded on the GL thread, so the work is queued rather
     * than run here.
     */
    private void redrawBorderMark(){
        queueEvent(new BorderMarkTask());
    }

    /**
     * Picks in the order overlay layer, base layer, then collage cell, so a layer element under
     * the finger wins over the cell beneath it and clears the cell selection. Picking the already
     * selected CropFilter a second time deselects it. setCollage must have run first, since
     * pixelMask is read directly.
     */
    @Override
    public OverlayBase pickElement(TouchEvent touchPoint){

        OverlayBase selected = null;
        if (overlayLayer != null) {
            selected = overlayLayer.pickElement(touchPoint);
        }
        if (selected == null && baseLayer != null) {
            selected = baseLayer.pickElement(touchPoint);
        }
        if (selected == null) {
            // The mask byte is read unsigned and shifted to zero-based, so byte 3 gives index 2
            // and byte 0 (outside every cell) gives -1. The offset is row * surfaceWidth + column,
            // so the touch must lie inside the surface.
            int index =     ((pixelMask.get(
                    (int) surfaceWidth * (int) touchPoint.getY() +
                            (int) touchPoint.getX())) & 0x000000FF) - 1;
            if (index >= 0 && index < elements.size()) {
                selected = elements.get(index);
                if (selectedIndex != index) {
                    selectedIndex = index;
                    redrawBorderMark();
                }
            } else if (selectedIndex != -1) {
                selectedIndex = -1;
                redrawBorderMark();
            }
        }
        else if (selectedIndex != -1 ) {
            selectedIndex = -1;
           redrawBorderMark();
        }

        // A new target is reported to the callback, and a CropFilter target is told which cell it
        // was chosen in.
        if (selected != selectedElement) {
            selectedElement = selected;

            if (selectedElement instanceof CropFilter) {
                ((CropFilter) selectedElement).setCellIndex(selectedIndex);
            }
            callback.onBlendSelected(selectedElement);
            requestRender();

        }else if(selectedElement != null && selectedElement instanceof CropFilter) {
            selectedElement = null;
            callback.onBlendSelected(null);
            clearCellSelection();
        }

        return selected;
    }
    @Override
    protected void drawContent() {
        glViewport(0, 0, (int) surfaceWidth, (int) surfaceHeight);
        glClear(GL_COLOR_BUFFER_BIT);

        // No collage has been set yet, or it has no cells.
        if (borderCount == 0) {
            return;
        }
        operationLayer.draw();

        // write each cell's index into the stencil buffer
        glEnable(GL_STENCIL_TEST);
        glClearStencil(0);
        glClear(GL_STENCIL_BUFFER_BIT);
        glColorMask(false, false, false, false);
        glDepthMask(false);
        // With colour and depth writes off, these passes change only the stencil. Pass n writes n
        // wherever maskRenderer draws with value n/256; for example, cell 3 gets stencil 3 from
        // value 3/256.
        for (int index = 1; index <= borderCount; index++) {
            glStencilFunc(GL_ALWAYS, 1 * index, 0xFFFFFFFF);
            glStencilOp(GL_REPLACE, GL_REPLACE, GL_REPLACE);
            maskRenderer.setStencilValue((float) (1*index)/256.0f);
            maskRenderer.draw();

        }
        // Writes stencil 10 wherever maskRenderer draws with value 10/256, which the red fill
        // after the cell loop matches. It is skipped while captureRequested is set, so a capture
        // carries no mark.
        if (selectedIndex != -1 && !captureRequested) {
            glStencilFunc(GL_ALWAYS, 10, 0xFFFFFFFF);
            glStencilOp(GL_REPLACE, GL_REPLACE, GL_REPLACE);
            maskRenderer.setStencilValue(10.0f/256.0f);
            maskRenderer.draw();
        }
        // fill every cell limited to its stencil value
        glColorMask(true, true, true, true);
        glDepthMask(true);
        // Each cell is filled grey, then with its element's background colour, then its image if
        // it has one; stencil value n maps to elements.get(n - 1), and cells beyond the element
        // count stay grey.
        for (int index = 1; index <= borderCount; index++) {
            glStencilFunc(GL_EQUAL, 1 * index, 0xFFFFFFFF);
            glStencilOp(GL_KEEP, GL_KEEP, GL_KEEP);

            borderShape.setColor(Color.GRAY);
            borderShape.draw();

            if ((index -1 ) < elements.size()) {
                CropFilter crop =  (CropFilter) elements.get(index -1);
                borderShape.setColor(crop.getBackgroundColor());
                borderShape.draw();

                if (crop.getImageSource() != null) {
                    crop.draw();
                }
            }
        }
        // Fills red wherever stencil value 10 was written above.
        if (selectedIndex != -1 && !captureRequested) {
            glStencilFunc(GL_EQUAL, 10, 0xFFFFFFFF);
            glStencilOp(GL_KEEP, GL_KEEP, GL_KEEP);
            borderShape.setColor(Color.RED);
            borderShape.draw();
        }
        // Turned off so later drawing is not clipped by the stencil.
        glDisable(GL_STENCIL_TEST);
    }

    /**
     * Stores the width, then on the GL thread redraws the collage into the existing mask bitmap
     * and re-uploads it. setCollage must have created maskBitmap and maskCanvas first. pixelMask
     * is not recopied here.
     */
    public void setBorderWidth(final float borderWidth) {
        this.borderWidth = borderWidth;

        queueEvent(new Runnable() {
            @Override
            public void run() {
                int maskWidth = (int) surfaceWidth;
                int maskHeight = (int) surfaceHeight;
                collage.setStrokeScale(borderWidth);
                collage.draw(maskCanvas);
                maskRenderer.setViewSize(maskWidth, maskHeight);
                maskRenderer.setBitmap(maskBitmap);
                maskRenderer.onSizeChanged((int) surfaceWidth, (int) surfaceHeight);

                requestRender();
            }
        });
    }
    /**
     * resizeElements then gives each element the cell of its new list position, so swap(0, 2)
     * moves the first image into cell 2 and leaves it as the selected element.
     */
    @Override
    public void swapElements(int index, int targetIndex) {
        Collections.swap(elements, index, targetIndex);
        selectedElement = elements.get(targetIndex);
        resizeElements();
    }
    /**
     * Sets both the CropFilter source and the image source of the selected cell's element, then
     * reports it to the callback again; does nothing when no cell is selected.
     */
    public void applyFileToSelected(File file){
        if (selectedIndex >= 0 && selectedIndex < elements.size()) {
            OverlayBase selected =  elements.get(selectedIndex);
            if (selected != null) {
                ((CropFilter) selected).setSource(file.getAbsolutePath());
                selected.setImageSource(file.getAbsolutePath());
                callback.onBlendSelected(selected);

            }
        }
    }

    /**
     * A null file still adds a CropFilter with a null path, giving an empty cell that
     * getNumOfEmptyOverlays counts. The cell index starts at the base view's selectionIndex and
     * grows by one per file; resizeElements resets it to the list position whenever it runs.
     */
    @Override
    public void addImageElements(File... files){
        if (files != null) {
            for (int i = 0 ; i < files.length ; i++) {
                String path = null;
                if (files[i] != null) {
                    path = files[i].getAbsolutePath();
                }
                CropFilter crop = new CropFilter(path, (int)surfaceWidth, (int)surfaceHeight, this.selectionIndex + i);
                elements.add(crop);
            }
        }
    }
    /**
     * Fills empty elements in list order with successive paths; extra paths are ignored and
     * leftover elements stay empty. With elements [set, empty, empty] and paths [p, q, r], the
     * second element gets p, the third gets q, and r is unused.
     */
    public void assignPaths(String[] paths){
        int pathIndex = 0;
        for (OverlayBase element : elements) {
            if (element.getImageSource() == null && pathIndex < paths.length) {
                element.setImageSource(paths[pathIndex]);
                ((CropFilter) element).setSource(paths[pathIndex]);
                pathIndex ++;
            }

        }
        // The selected cell may have just received a path, so it is reported to the callback
        // again.
        if (selectedIndex != -1)
            callback.onBlendSelected(elements.get(selectedIndex));
    }

    /**
     * Touch targeting goes through pickElement, so it has the same selection side effects.
     */
    @Override
    public Object findTarget(TouchEvent touchPoint){
        return pickElement(touchPoint);
    }
    /**
     * Unlike applyFileToSelected, only the image source changes here; CropFilter.setSource is not
     * called.
     */
    public void setSelectedPath(File file){
        if (selectedIndex >= 0 && selectedIndex < elements.size()) {
            OverlayBase selected =  elements.get(selectedIndex);
            if (selected != null) {
                selected.setImageSource(file.getAbsolutePath());
                callback.onBlendSelected(selected);
            }
        }
    }
    /**
     * Also true when there are no elements, since 0 equals 0.
     */
    public boolean isAllEmpty(){
        return getNumOfEmptyOverlays() == elements.size();
    }

    /**
     * The stencil overlay and the fill shape are built before the base scene initialisation runs.
     */
    @Override
    protected void initScene() {
        maskRenderer = new StencilOverlay(this.layerCount);
        maskRenderer.setupBuffers();
        borderShape = new PatternFilter();
        borderShape.setupBuffers();
        super.initScene();
    }

    /**
     * Does nothing until a collage is set. Each element's cell index becomes its list position,
     * and its crop rectangle becomes the collage bounds of that cell.
     */
    @Override
    protected void resizeElements() {
        if (collage != null) {
            for (int index =  0; index < elements.size(); index++) {
                OverlayBase element = elements.get(index);
                ((CropFilter) element).setCellIndex(index);
                ((CropFilter) element).setCropRect(collage.getBounds(index));
                element.setViewSize((int)surfaceWidth, (int)surfaceHeight);
            }
        }
    }

    /**
     * Queues a redraw only when a cell was selected, so repeated calls add no work.
     */
    public void clearCellSelection() {
        if (selectedIndex != -1) {
            selectedIndex = -1;
            redrawBorderMark();
        }
    }

    @Override
    public void clearSelection() {
        clearCellSelection();
        super.clearSelection();
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public int getNumOfEmptyOverlays() {
        int sum = 0;
        for (OverlayBase element : elements) {
            if (element.getImageSource() == null) {
                sum +=1;
            }
        }
        return sum;
    }

    /**
     * The collage is stored at once, but all mask state is built on the GL thread, so borderCount
     * and pixelMask change only when that task runs.
     */
    public void setCollage(final PathShape collage) {
        this.collage = collage;

        queueEvent(new Runnable() {
            @Override
            public void run() {
                int maskWidth = (int) surfaceWidth;
                int maskHeight = (int) surfaceHeight;
                if (maskBitmap != null) maskBitmap.recycle();

                maskBitmap = Bitmap.createBitmap(maskWidth, maskHeight,
                        Bitmap.Config.ALPHA_8);
                maskBitmap.setHasAlpha(true);
                maskCanvas = new Canvas(maskBitmap);
                collage.setStrokeScale(borderWidth);
                collage.setViewSize(maskWidth, maskHeight);
                collage.draw(maskCanvas);
                if (selectedIndex != -1) {
                    collage.drawWithAlpha(maskCanvas, selectedIndex);
                }
                maskRenderer.setViewSize(maskWidth, maskHeight);
                maskRenderer.setBitmap(maskBitmap);
                maskRenderer.onSizeChanged((int)surfaceWidth, (int)surfaceHeight);

                // ALPHA_8 holds one byte per pixel, so width * height bytes cover the whole mask;
                // pickElement reads it as row * width + column. pixelMask is filled only here.
                pixelMask = ByteBuffer.allocate(maskWidth * maskHeight);
                maskBitmap.copyPixelsToBuffer(pixelMask);

                // borderCount sets how many cells drawContent fills, and resizeElements needs the
                // new collage bounds for the crop rectangles.
                borderCount = collage.getCount();
                resizeElements();

            }
        });
    }
/**
 * Redraws the collage and the selected cell's alpha mark into the existing mask bitmap and
 * re-uploads it. redrawBorderMark queues it so it runs on the GL thread. As an inner class, it
 * reads the view's fields when it runs, not when it is queued.
 */
class BorderMarkTask implements Runnable{

    @Override
    public void run() {
        int w = (int) surfaceWidth;
        int h = (int) surfaceHeight;

        Log.d("CollageSEditorGLSV", "drawBorderMark->" +
                " width:"+w+" height:"+h);
        collage.draw(maskCanvas);

        if (selectedIndex != -1) {
            collage.drawWithAlpha(maskCanvas, selectedIndex);
        }

        maskRenderer.setViewSize(w, h);
        maskRenderer.setBitmap(maskBitmap);

        maskRenderer.onSizeChanged((int) surfaceWidth, (int) surfaceHeight);
        requestRender();
    }
}




}
