/*
 * Runs once per cell: the caller sets that cell's stencil value and draws, and the shader discards
 * every pixel whose mask alpha does not match. The mask becomes a texture only in onSizeChanged,
 * so setBitmap must come first. The shader is supplied by getTemplateSource in place of the shared
 * templates.
 */
package stencil;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import app.gl.TextureUtils;
import overlay.gl.GlProgramFilter;

/**
 * Draws the collage mask over the whole view, keeping only the pixels whose mask alpha equals the
 * stencil value. With the stencil op set to replace, one draw per cell tags that cell's pixels in
 * the stencil buffer.
 */
public class StencilOverlay extends GlProgramFilter {

	// the mask alpha is a byte (n/255), the stencil value n/256
	private static String fragmentShader=
			"precision mediump float;\n"
					+" varying vec2 textureCoordinate;\n"
					+" uniform sampler2D inputImageTexture;\n"
					+" uniform float stencilValue;\n"
					+" void main() { \n"
					+"  float a=texture2D(inputImageTexture, textureCoordinate).a;\n"
					+"  if(abs(a*255.0-stencilValue*256.0)>0.5){discard;}\n"
					+"  gl_FragColor=vec4(1.0);\n"
					+"}\n";

	/**
	 * Example: for cell 3, the mask alpha 3/255 times 255 and this value 3/256 times 256 both give
	 * 3.0 and pass; cell 4's pixels differ by 1.0 and are discarded.
	 */
	private float stencilValue;
	private Bitmap bitmap;

	/**
	 * The cells are told apart by the mask itself, so layerCount needs no keeping.
	 */
	public StencilOverlay(int layerCount) {
		super("", -1, 0, 0);
		// the quad fills the view
		translateEnabled=false;
		rotateEnabled=false;
		scaleEnabled=false;
	}

	public void setStencilValue(float value) {
		stencilValue=value;
	}

	/**
	 * The ALPHA_8 mask, one alpha value per cell; it is uploaded by onSizeChanged and stays the
	 * caller's.
	 */
	public void setBitmap(Bitmap bitmap) {
		this.bitmap=bitmap;
	}

	@Override
	public void onSizeChanged(int width, int height) {
		// Without a mask nothing is uploaded and any earlier texture stays.
		if(bitmap==null) return;
		// -1 marks no texture, so the first upload deletes nothing and later ones replace the old
		// mask.
		if(textureId!=-1) GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
		textureId=TextureUtils.loadTexture(bitmap);
		// cell values must not be blended between neighbours
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
	}

	@Override
	protected void setUniforms() {
		super.setUniforms();
		// Looked up on every draw, after the base class has set its own uniforms.
		GLES20.glUniform1f(GLES20.glGetUniformLocation(programId, "stencilValue"), stencilValue);
	}

	@Override
	protected String getTemplateSource() {
		return fragmentShader;
	}
}
