/*
 * Wraps one asset image as an overlay whose shader keeps the texture colour and scales only its
 * alpha. A texture released by the manager is loaded again the next time the overlay is drawn.
 */
package sticker;

import android.opengl.GLES20;

import overlay.gl.GlProgramFilter;

/**
 * A bitmap from the assets, drawn at its own pixel size with its own transparency. It can be
 * moved, scaled and turned like any overlay.
 */
public class StickerOverlay extends GlProgramFilter {

    /**
     * Keeps the texture's alpha, faded by the alpha uniform. TextOverlay draws with it too.
     */
    public static final String FRAGMENT_SHADER = "precision mediump float;\n" +
            " varying vec2 textureCoordinate;\n" +
            " uniform sampler2D inputImageTexture;\n" +
            " uniform float alpha;\n" +
            " void main() {\n" +
            "  vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
            "  gl_FragColor = vec4(color.rgb, color.a * alpha);\n" +
            "}\n";

    public StickerOverlay(String assetPath, int viewWidth, int viewHeight, int textureUnit) {
        // sourceType 1 decodes the asset in full; fitMode 2 stretches the quad to the content size
        super(assetPath, 1, viewWidth, viewHeight, textureUnit, 2);
    }

    @Override
    public void draw() {
        // a released texture is loaded again on the GL thread
        if (textureId == -1) onSizeChanged((int) viewWidth, (int) viewHeight);
        super.draw();
    }

    public void releaseTexture() {
        // Deleting only a real name and then setting -1 makes a second release do nothing and
        // marks the texture for reload in draw.
        if (textureId != -1) GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
        textureId = -1;
    }

    @Override
    protected String getTemplateSource() {
        // Example: alpha 0.5 over a pixel of alpha 0.8 gives 0.4; fully clear pixels stay clear at
        // any alpha.
        return FRAGMENT_SHADER;
    }
}
