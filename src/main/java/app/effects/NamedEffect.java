/*
 * Wraps one texture asset as a blend layer: the body lines sample inputImageTexture2 and mix its
 * colour over texel by its alpha, so alpha 0 keeps the frame and 0.5 averages the two.
 */
package app.effects;

import android.graphics.Bitmap;

import app.store.ImageUtil;

/**
 * An effect whose texture is the asset at path, mixed over texel by the texture's own alpha.
 * The enclosing shader must declare texel, textureCoordinate and inputImageTexture2.
 */
public class NamedEffect extends EffectFilter {

    private final String name;
    private final String path;
    private Bitmap thumbnail;

    public NamedEffect(String name, String path) {
        super(null, " vec4 effectLayer= texture2D(inputImageTexture2, textureCoordinate);\n" +
                " texel= mix(texel, effectLayer.rgb, effectLayer.a);\n");
        this.name = name;
        this.path = path;
    }

    @Override
    public int getOrder() {
        // Unit 1 holds the frame, so the effect's texture goes on unit 2.
        return 2;
    }

    @Override
    public String[] getTags() {
        // When the inherited passthrough flag is set, the path is not reported as a tag.
        return passthrough ? new String[0] : new String[]{path};
    }

    @Override
    public Bitmap getThumbnail() {
        // Decoded once and cached; a null decode stays uncached and is retried on the next call.
        if (thumbnail == null) {
            thumbnail = ImageUtil.getInstance().decode(path);
        }
        return thumbnail;
    }
}
