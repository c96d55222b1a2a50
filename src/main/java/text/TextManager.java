/*
 * Reuses the sticker layer's list, sizing and removal for text overlays, which it sizes from the
 * layer's maxSize and releases through TextOverlay.
 */
package text;

import android.content.Context;

import overlay.gl.OverlayBase;
import sticker.StickerManager;

/**
 * The text layer: the sticker layer's bookkeeping with text overlays, drawn above the stickers.
 */
public class TextManager extends StickerManager {

    public TextManager(int textureUnit, Context context) {
        super(textureUnit, context);
    }

    public OverlayBase addText(String text) {
        // The text size is a twelfth of maxSize: with maxSize 1080 it is 90 pixels, and before
        // allocateTexture it is 0.
        TextOverlay overlay = new TextOverlay(context, text, viewWidth, viewHeight, textureUnit, maxSize / 12f);
        add(overlay);
        return overlay;
    }

    /**
     * Puts a text back in the layer (after a font change it is still there and is drawn again
     * with the new font).
     */
    public void addOverlay(TextOverlay overlay) {
        if (!overlays.contains(overlay)) add(overlay);
    }

    @Override
    protected void release(OverlayBase overlay) {
        ((TextOverlay) overlay).releaseTexture();
    }
}
