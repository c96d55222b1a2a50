/*
 * A full-view fill, with transforms turned off, that shows a solid color, a texture tiled four
 * times per axis, or a blend of the two by patternAmount. setColor picks the color and switches to
 * it, and setFilters builds the program with textures and switches to the pattern.
 */
package overlay.gl;

import android.opengl.GLES20;

import app.core.BlendInfo;

import java.util.Map;

public class PatternFilter extends GlProgramFilter {

    // mixes a solid color with a tiled pattern texture
    protected static String fragmentShader =
            "precision mediump float;\n" +
                    " varying vec2 textureCoordinate;\n" +
                    " uniform float isPatternF;\n" +
                    " uniform vec3 color;\n" +
                    " uniform sampler2D inputImageTexture;\n" +
                    " void main() { \n" +
                    "     gl_FragColor = mix(vec4(color, 1.0), texture2D(inputImageTexture, fract(textureCoordinate*4.0)), isPatternF);\n" +
                    "}\n";
    protected float patternAmount, red, green, blue;

    public PatternFilter() {
        // Empty source and sourceType -1, so onSizeChanged loads no main image.
        super("", -1, 0, 0);

        this.translateEnabled = false;
        this.rotateEnabled = false;
        this.scaleEnabled = false;

        this.setColor(0xff888888);

        this.patternAmount = 0f;
    }

    @Override
    protected void setUniforms() {
        if (textureMap.size() > 0) {
            for (Map.Entry<Integer, Integer> entry : textureMap.entrySet()) {
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + entry.getKey());
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, entry.getValue());
            }
            GLES20.glUniform1i(GLES20.glGetUniformLocation(programId, "inputImageTexture"), 0);
        }

        GLES20.glUniform1f(GLES20.glGetUniformLocation(programId, "isPatternF"), patternAmount);
        GLES20.glUniform3f(GLES20.glGetUniformLocation(programId, "color"), red, green, blue);
    }

    /**
     * Reads RGB from an ARGB int and ignores alpha; 0x88 gives 136/256 = 0.53125, and dividing by
     * 256 maps 0xff to about 0.996.
     */
    public void setColor(int color) {
        blue = (color) & 0xff;
        green = (color >> 8) & 0xff;
        red = (color >> 16) & 0xff;

        red /= 256.0f;
        green /= 256.0f;
        blue /= 256.0f;

        this.patternAmount = 0f;
    }

    @Override
    public void setFilters(BlendInfo... filters) {
        super.setFilters(filters);
        this.patternAmount = 1f;
    }

    @Override
    protected String getTemplateSource() {
        return fragmentShader;
    }

}
