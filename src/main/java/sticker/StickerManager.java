/*
 * Holds the overlays in copy-on-write lists, so a loop on the GL thread keeps the snapshot it
 * started with while the UI thread removes or hit-tests. Sizes reach every overlay through
 * setViewSize: first from allocateTexture, then from whatever viewport drawAll finds. Subclasses
 * supply other overlay kinds through add and release.
 */
package sticker;

import android.content.Context;
import android.opengl.GLES20;

import app.touch.TouchHandler.TouchEvent;
import overlay.gl.GlProgramFilter;
import overlay.gl.OverlayBase;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The sticker layer: overlays drawn in list order over the picture, hit-tested from the top one
 * down. Adding, drawing and reloading run on the GL thread; removing may come from the UI thread,
 * so the texture is freed at the next draw.
 */
public class StickerManager {

    /**
     * Passed unchanged to every overlay this layer creates.
     */
    protected final int textureUnit;
    protected final Context context;
    protected final List<OverlayBase> overlays = new CopyOnWriteArrayList<OverlayBase>();
    private final List<OverlayBase> removed = new CopyOnWriteArrayList<OverlayBase>();
    protected int viewWidth;
    protected int viewHeight;
    // the largest texture side the layer makes
    protected int maxSize;

    public StickerManager(int textureUnit, Context context) {
        this.textureUnit = textureUnit;
        this.context = context;
    }

    /**
     * Sets the layer's size until a draw finds the real viewport, and caps texture sides at
     * maxTextSize (when the GL reported one).
     */
    public void allocateTexture(int width, int height, int maxTextSize) {
        // Example: width 1080 with maxTextSize 4096 gives 1080; with maxTextSize 0 or less it is
        // simply the width.
        maxSize = maxTextSize > 0 ? Math.min(width, maxTextSize) : width;
        setViewSize(width, height);
    }

    private void setViewSize(int width, int height) {
        viewWidth = width;
        viewHeight = height;
        for (OverlayBase overlay : overlays) overlay.setViewSize(width, height);
    }

    public OverlayBase addSticker(String assetPath) {
        StickerOverlay sticker = new StickerOverlay(assetPath, viewWidth, viewHeight, textureUnit);
        add(sticker);
        return sticker;
    }

    protected void add(GlProgramFilter overlay) {
        // Setup and texture upload come before the overlay joins the list, so drawAll never meets
        // it half-built; this runs on the GL thread.
        overlay.setupBuffers();
        overlay.onSizeChanged(viewWidth, viewHeight);
        overlay.setViewSize(viewWidth, viewHeight);
        overlays.add(overlay);
    }

    /**
     * The top overlay under the touch, or null. Overlays are placed from the view centre.
     */
    public OverlayBase pickElement(TouchEvent event) {
        // Example: in a 1080x1920 view a touch at (540, 960) becomes (0, 0).
        float x = event.getX() - viewWidth / 2f;
        float y = event.getY() - viewHeight / 2f;
        // Walking from the end tests the last-added, top-drawn overlay first.
        for (int i = overlays.size() - 1; i >= 0; i--) {
            OverlayBase overlay = overlays.get(i);
            if (overlay.containsPoint(x, y)) return overlay;
        }
        return null;
    }

    public void removeOverlay(OverlayBase overlay) {
        // Only an overlay that was in the list is queued, so removing one twice queues it once.
        if (overlays.remove(overlay)) removed.add(overlay);
    }

    public void drawAll() {
        for (OverlayBase overlay : removed) release(overlay);
        removed.clear();
        // the caller has set the viewport to the surface
        int[] viewport = new int[4];
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, viewport, 0);
        // A zero viewport is ignored; overlays are resized only when the viewport differs from the
        // stored size.
        if (viewport[2] > 0 && viewport[3] > 0 && (viewport[2] != viewWidth || viewport[3] != viewHeight))
            setViewSize(viewport[2], viewport[3]);
        // List order is drawing order, so later overlays cover earlier ones.
        for (OverlayBase overlay : overlays) overlay.draw();
    }

    /**
     * Frees the overlays' textures; each is made again when it is next drawn.
     */
    public void releaseOverlays() {
        // The overlays stay listed; each reloads its texture in its own draw once the id is -1.
        for (OverlayBase overlay : overlays) release(overlay);
    }

    /**
     * On a new GL context the old program and texture names are void: build them again.
     */
    public void reloadAll() {
        for (OverlayBase overlay : overlays) {
            ((GlProgramFilter) overlay).setupBuffers();
            overlay.onSizeChanged(viewWidth, viewHeight);
        }
    }

    /**
     * Treats every overlay as a StickerOverlay; TextManager overrides this for its text overlays.
     */
    protected void release(OverlayBase overlay) {
        ((StickerOverlay) overlay).releaseTexture();
    }
}
