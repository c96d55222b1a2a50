/*
 * Renders image elements through a pattern filter. Each frame draws every element into an
 * off-screen framebuffer, then draws the root PatternFilter with the view's texture, texture unit
 * and split value. Operations are kept in three slots (shape, texture and effect), chosen by the
 * class of the first operation passed to setOperation. ShapeUpdateTask hands all three slots to
 * the root filter on the GL thread. applyOperation switches between that operation path and a
 * plain colour mode.
 */
package app.collage.render;

import android.content.Context;
import android.util.Log;

import app.core.BlendInfo;
import app.editor.view.FboEditorView;
import app.effects.EffectFilter;
import callback.BlendCallback;
import filters.PatternFilter;
import overlay.gl.MatrixFilter;
import overlay.gl.OverlayBase;
import shapes.ShapeItem;
import textures.TextureItem;

import java.io.File;

import static android.opengl.GLES20.*;

public class ShapeGLView extends FboEditorView {


    /**
     * Latest operation of each kind; a slot keeps its value until another operation of the same
     * class replaces it.
     */
    private BlendInfo effectOperation;
    private BlendInfo  shapeOperation;
    private BlendInfo textureOperation;
    public ShapeGLView(Context context, BlendCallback callback) {
        super(context, callback);
        // splitV and type are handed to the pattern filter as its split value and texture unit on
        // every draw.
        splitV = 0.8f;
        type = 7;
    }

    @Override
    public void drawContent() {
        glViewport(0, 0, (int) surfaceWidth, (int) surfaceHeight);
        glClear(GL_COLOR_BUFFER_BIT);
        // glClearColor only affects later clears, so the white set here is what the framebuffer
        // clear below uses.
        glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
        // render the elements off-screen, then draw them through the pattern
        glBindFramebuffer(GL_FRAMEBUFFER, framebufferId.get(0));
        glClear(GL_COLOR_BUFFER_BIT);
        glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
        for (OverlayBase element : elements) {
            element.draw();
        }
        // Switches back to the screen framebuffer before the root filter draws.
        glBindFramebuffer(GL_FRAMEBUFFER, 0);
        ((PatternFilter) rootElement).setTextureId(textureId);
        ((PatternFilter) rootElement).setTextureUnit(type);
        ((PatternFilter) rootElement).setSplitValue(splitV);
        rootElement.draw();
    }
    @Override
    public void applyOperation(final BlendInfo operation, final int colorValue){
        // A null operation switches the pattern to plain colour mode with colorValue. Otherwise
        // the operation is applied and colour mode is turned off. Both run on the GL thread.
        if (operation != null) {

            queueEvent(new Runnable() {
                @Override
                public void run() {
                    // setOperation only queues ShapeUpdateTask, so the new filters reach the root
                    // on a later GL event, after colour mode is already off.
                    setOperation(operation);
                    ((PatternFilter) rootElement).setColorMode(false);
                    requestRender();
                }
            });
        } else {
            queueEvent(new Runnable() {
                @Override
                public void run() {
                    ((PatternFilter) rootElement).setPatternColor(colorValue);
                    ((PatternFilter) rootElement).setColorMode(true);
                    requestRender();
                }
            });
        }
    }
    /**
     * Null and non-existent files are skipped, so no element is added for them.
     */
    @Override
    public void addImageElements(File... files){
        if (files != null) {
            for (File file : files) {
                if (file != null && file.exists()) {
                    MatrixFilter filter = new MatrixFilter(file.getAbsolutePath(), 0,
                            (int) surfaceWidth, (int) surfaceHeight, 0,
                            1);
                    elements.add(filter);
                }
            }
        }
    }


    @Override
    protected void initScene() {
        super.initScene();
        // A kept pattern filter is built again for the new context, with its operations.
        if (rootElement != null) rootElement.setupBuffers();
    }

    @Override
    public void layoutScene() {
        // The pattern filter is built on the first layout and then kept, with its operations and
        // colour, and sized to the surface on each layout, before the base layout runs.
        if (rootElement == null) {
            rootElement = new PatternFilter((int) surfaceWidth, (int) surfaceHeight, 1);
            rootElement.setupBuffers();
        }
        rootElement.setViewWidth(surfaceWidth);
        rootElement.setViewHeight(surfaceHeight);
        super.layoutScene();
    }
    /**
     * Only operations[0] is sorted into a slot; later operations appear only in the debug text.
     * The update task is queued even for null, re-sending the current slots, and it does nothing
     * before layoutScene creates the root filter. For a single ShapeItem, debugOps becomes "
     * ShapeItem||".
     */
    @Override
    public void setOperation(BlendInfo... operations) {

        Log.d("ShapeGLSV", " setOperation: ");
        if (operations != null ) {
            if (operations[0] instanceof ShapeItem) {
                shapeOperation = operations[0];
            }else if (operations[0] instanceof TextureItem) {
                textureOperation = operations[0];
            }else if (operations[0] instanceof EffectFilter) {
                effectOperation = operations[0];
            }
        }
        queueEvent(new ShapeUpdateTask());
        debugOps = " ";
        if (operations != null ) {
            for (BlendInfo operation : operations) {
                if (operation != null) {
                    debugOps += operation.getClass().getSimpleName() + "||";
                }
            }
        }
        updateDebugInfo();
    }


    /**
     * The array order is fixed as shape, texture, effect, and unset slots are passed as null.
     */
    class ShapeUpdateTask implements Runnable {


        @Override
        public void run() {
            if (rootElement != null) {
                rootElement.setFilters(new BlendInfo[]{shapeOperation, textureOperation, effectOperation});
                requestRender();
            }
        }
    }
}
