/*
 * Holds one effect's shader text and a preview loaded on first use, and exposes them through
 * BlendInfo. Passthrough hides the shader parts without discarding them, so clearing it brings
 * them back.
 */
package app.effects;

import android.graphics.Bitmap;

import app.core.BlendInfo;
import app.store.ImageUtil;

/**
 * Base of the single-picture effects. The title declares the effect's GLSL function, the body
 * applies it to texel. With passthrough set, both are null and the picture is left as it is.
 */
public class EffectFilter implements BlendInfo {

    private final String title;
    private final String body;
    /**
     * Set from the effect's list position and used here only to name the thumbnail file.
     */
    protected int index;
    protected boolean passthrough;
    private Bitmap thumbnail;

    public EffectFilter(String title, String body) {
        this.title = title;
        this.body = body;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPassthrough(boolean passthrough) {
        this.passthrough = passthrough;
    }

    @Override
    public String getShaderBody() {
        // Returns null while passthrough is set; body itself is kept, so clearing the flag
        // restores it.
        return passthrough ? null : body;
    }

    @Override
    public String getTitle() {
        return passthrough ? null : title;
    }

    @Override
    public int getOrder() {
        // Every effect gives the same order, 0.
        return 0;
    }

    @Override
    public String[] getTags() {
        // A new empty array on each call: effects carry no tags.
        return new String[0];
    }

    @Override
    public Bitmap getThumbnail() {
        // Named by list position, e.g. thumbs/effects/2.png; the passthrough keeps index 0.
        if (thumbnail == null) {
            // The thumbnail is decoded on the first request and kept. If the decode gives null,
            // the next call tries again.
            thumbnail = ImageUtil.getInstance().decode("thumbs/effects/" + index + ".png");
        }
        return thumbnail;
    }

    @Override
    public String getSubtitle() {
        return null;
    }
}
