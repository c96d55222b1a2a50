/*
 * Shows images through FlipRotateFilter elements; the last one added becomes the root. Every touch
 * resolves to the root, and the rotate, flip and fit-mode calls act on it. The full flag maps to
 * fit mode 1 (otherwise 0) and disables rotation for elements created while it is set.
 */
package app.collage.render;

import android.content.Context;

import app.editor.view.EditorView;
import callback.BlendCallback;
import filters.FlipRotateFilter;
import overlay.gl.OverlayBase;
import app.touch.TouchHandler.TouchEvent;

import java.io.File;

public class SingleItemGLView extends EditorView{

    private boolean full;

    public SingleItemGLView(Context context, BlendCallback callback, boolean full) {
        super(context, callback);
        this.full = full;
    }
    /**
     * Every touch targets the root element, whatever the point.
     */
    @Override
    protected OverlayBase findElementAt(OverlayBase base, TouchEvent touchPoint) {
        return rootElement;
    }

    @Override
    public void  drawContent() {
        operationLayer.draw();
        for (OverlayBase overlayBase : elements) {
            overlayBase.draw();
        }
    }

    @Override
    public void addImageElements(File ... files){
        int isFull = full ? 1:0;
        if (files != null) {
            for (File file : files) {
                FlipRotateFilter moveFilter = new FlipRotateFilter(file.getAbsolutePath(), 1,
                        isFull);
                if (full) {
                    moveFilter.setRotateEnabled(false);
                }
                elements.add(moveFilter);
                // Each file replaces the root, so after several files only the last one is rotated
                // or flipped, though all of them are drawn.
                rootElement = moveFilter;
            }
        }
    }
    public void rotate() {
        if (rootElement != null) {
            ((FlipRotateFilter) rootElement).rotate();
            requestRender();
        }
    }

    public void toggleFlipH() {
        if (rootElement != null) {
            ((FlipRotateFilter) rootElement).toggleFlipH();
            requestRender();
        }
    }


    public void toggleFlipV() {
        if (rootElement != null) {
            ((FlipRotateFilter) rootElement).toggleFlipV();
            requestRender();
        }
    }
    /**
     * An image must have been added first, since rootElement is used without a null check; whether
     * rotation is enabled is left unchanged.
     */
    public void setFull(boolean full) {
        this.full = full;

        ((FlipRotateFilter) rootElement).markDirty();
        rootElement.setFitMode(full ? 1:0);
        rootElement.setViewSize((int)surfaceWidth, (int)surfaceHeight);
        requestRender();

    }
}
