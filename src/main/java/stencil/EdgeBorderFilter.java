/*
 * Draws a rectangular outline in solid red over the filter's drawn area and discards the interior,
 * with no texture. setBorderSize turns a thickness in drawn units into fractions of the drawn
 * size, so it must run after contentWidth and userScale reflect the current layout.
 */
package stencil;

import android.opengl.GLES20;

import overlay.gl.MatrixFilter;

public class EdgeBorderFilter extends MatrixFilter {


	public EdgeBorderFilter() {
		super("", -1, 0, 0, 0, 0);
	}


	protected static String fragmentShader= 
			"precision mediump float;\n" 
					+" varying vec2 textureCoordinate;\n"
					+" uniform float w;\n"
					+" uniform float h;\n"
					+" void main() { \n"
					+"  float ds=abs(textureCoordinate.s-0.5);\n"
					+"  float dt=abs(textureCoordinate.t-0.5);\n"
					+"  if(ds>(0.5-w) || dt>(0.5-h)){gl_FragColor=vec4(1.0, 0.0, 0.0, 1.0); }else{discard;}"
					+"}\n";
	
			
	
	@Override
	protected void setUniforms() {
		GLES20.glUniform1f(GLES20.glGetUniformLocation(programId, "w"), widthRatio);
		GLES20.glUniform1f(GLES20.glGetUniformLocation(programId, "h"), heightRatio);
	}
	
	private float widthRatio;
	private float heightRatio;
	
	/**
	 * Size 4 on content 200 at scale 2 gives 4/400=0.01 of the width.
	 */
	public void setBorderSize(float size){
		widthRatio=size/(contentWidth*userScaleX);
		heightRatio=size/(contentHeight*userScaleY);
	}


	@Override
	protected String getTemplateSource() {
		return fragmentShader;
	}
	
}
