/*
 * Draws a texture through a shader that can mirror each axis and then rotate the coordinates by
 * angle about the center (0.5, 0.5). The toggles store 0/1 flags, and setUniforms uploads them
 * with angle on each draw.
 */
package filter;

import android.opengl.GLES20;

import overlay.gl.MatrixFilter;
import shader.ShaderSnippets;

public class RotateFlipFilter extends MatrixFilter {

	public RotateFlipFilter(String imageSource, int sourceType, int width, int height, int textureUnit, int fitMode) {
		super(imageSource, sourceType, width, height, textureUnit, fitMode);
	}
	/**
	 * Used as mix weights in the shader, so 1 selects 1-s (or 1-t) and 0 keeps the coordinate.
	 */
	private float flipH=0;
	private float flipV=0;
	private float angle=0;
	@Override
	protected void setUniforms() {
		super.setUniforms();
		GLES20.glUniform1f(GLES20.glGetUniformLocation(programId, "flipH"), flipH);
		GLES20.glUniform1f(GLES20.glGetUniformLocation(programId, "flipV"), flipV);
		GLES20.glUniform1f(GLES20.glGetUniformLocation(programId, "angle"), angle);
	}
	
	
	/**
	 * At angle 0, coordX = 0.5-0.5+xx = xx, which is the identity. At π/2, cos=0 and sin=1, giving
	 * coordX = yy and coordY = 1.0-xx, a quarter turn about the center.
	 */
	public static String fragmentShader= ""
			+"precision mediump float;\n" 
			+" varying vec2 textureCoordinate;\n"
			+" uniform sampler2D inputImageTexture;\n" 
			+" uniform float flipH;\n"
			+" uniform float flipV;\n"
			+" uniform float angle;\n"
			+ShaderSnippets.header
			+ShaderSnippets.commonFunctions
			+ShaderSnippets.rotateFunctions
			+"void main() { \n"
			+" float xx=mix(textureCoordinate.s, 1.0-textureCoordinate.s, flipH);\n"
			+" float yy=mix(textureCoordinate.t, 1.0-textureCoordinate.t, flipV);\n"
			+" float coordX= 0.5 - (cos(angle)+sin(angle))/2.0 + cos(angle)*xx + sin(angle)*yy;\n"
			+" float coordY= 0.5 + (sin(angle)+-cos(angle))/2.0 + cos(angle)*yy - sin(angle)*xx;\n"
			+" texel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb;\n"
			+ShaderSnippets.postProcess
			+" gl_FragColor= vec4(texel, alpha); \n"
			+"}\n";
	

	@Override
	protected String getTemplateSource() {
		return fragmentShader;
	}


	/**
	 * Any value other than exactly 1 becomes 1.
	 */
	public void toggleFlipH() {
		flipH= (flipH==1.0f)?0.0f:1.0f;
		
	}

	public void toggleFlipV() {
		flipV= (flipV==1.0f)?0.0f:1.0f;
		
	}

}
