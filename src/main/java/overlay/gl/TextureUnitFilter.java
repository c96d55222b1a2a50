/*
 * Binds one more texture, extraTextureId on extraTextureUnit, after the base bindings. Both start
 * at 0 until their setters run.
 */
package overlay.gl;

import android.opengl.GLES20;

public class TextureUnitFilter extends GlProgramFilter {

    private int extraTextureUnit;
    private int extraTextureId;

    public TextureUnitFilter(String imageSource, int textureUnit) {
        // Uses the four-argument constructor, so the view starts at 0x0 with sourceType 0.
        super(imageSource, 0, 0, textureUnit);
    }

    @Override
    protected void setUniforms() {
        // Binding after the base class means this texture wins if its unit matches one already
        // bound.
        super.setUniforms();

        //bind the new texture unit
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + extraTextureUnit);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, extraTextureId);
    }

    public void setTextureId(int extraTextureId) {
        this.extraTextureId = extraTextureId;
    }

    public void setTextureUnit(int extraTextureUnit) {
        this.extraTextureUnit = extraTextureUnit;
    }

}
