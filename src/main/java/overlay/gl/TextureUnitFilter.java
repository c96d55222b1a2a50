package overlay.gl;

import android.opengl.GLES20;

public class TextureUnitFilter extends GlProgramFilter {

    private int textureUnit3;
    private int textureId3;

    public TextureUnitFilter(String imageSource, int textureUnit2) {
        // Width 0, height 0, sourceType 0 and fitMode 1 come from the shorter constructor.
        super(imageSource, 0, 0, textureUnit2);
    }

    @Override
    protected void setUniforms() {
        super.setUniforms();

        //bind the new texture unit
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + textureUnit3);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId3);
    }

    public void setTextureId(int textureId3) {
        this.textureId3 = textureId3;
    }

    public void setTextureUnit(int textureUnit3) {
        this.textureUnit3 = textureUnit3;
    }

}
