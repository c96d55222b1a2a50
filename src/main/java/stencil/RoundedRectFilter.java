/*
 * Draws only the corner areas that lie outside a rounded arc and discards every other fragment.
 * The areas are filled with the color, or with the texture tiled twice per axis when isPatternF is
 * above 0.5. The radius is scaled per axis by w and h.
 */
package stencil;

import android.opengl.GLES20;

import overlay.gl.PatternFilter;

public class RoundedRectFilter extends PatternFilter {

	
	@Override
	protected void setUniforms() {
		super.setUniforms();
		GLES20.glUniform1f(GLES20.glGetUniformLocation(programId, "w"), width);
		GLES20.glUniform1f(GLES20.glGetUniformLocation(programId, "h"), height);
		GLES20.glUniform1f(GLES20.glGetUniformLocation(programId, "radius"), radius);
		// The pattern sampler is fixed to texture unit 0.
		GLES20.glUniform1i(GLES20.glGetUniformLocation(programId, "inputImageTexture"), 0);
	}
	
	private float radius;
	private float width;
	private float height;
	
	public void setRadius(float r){
		radius=r;
	}


	public void setSize(float w, float h){
		width=w;
		height=h;
	}

	@Override
	protected String getTemplateSource() {
		// Only the corner boxes are tested. With w=h=0.01 and radius 10, the box is 0.1 wide; at
		// s=t=0 the center is (0.1, 0.1) and the distance is about 14.1>10, so the point is drawn.
		return ""
			+"precision mediump float;\n" 
			+" varying vec2 textureCoordinate;\n"
			+" uniform sampler2D inputImageTexture;\n" 
			+" uniform vec3 color;\n"
			+" uniform float isPatternF;\n"
			+" uniform float w;\n"
			+" uniform float h;\n"
			+" uniform float radius;\n"
			+" void main() { \n"
			+" float s=textureCoordinate.s; \n"
			+" float t=textureCoordinate.t; \n"
			+" float alpha=0.0; "
			+"  if(abs(s-0.5)>(0.5-radius*w) && abs(t-0.5)>(0.5-radius*h)){\n"
			+"   float cx, cy;\n"
			+"   if(s<0.5){cx=radius*w;}else{cx=1.0-radius*w;}\n"
			+"   if(t<0.5){cy=radius*h;}else{cy=1.0-radius*h;}\n"
			+"   if(length(vec2((s-cx)/w, (t-cy)/h))>radius){alpha=1.0;}\n"
			+" }\n"
			+" vec3 texel=color;\n"
			+" if(isPatternF>0.5){texel=texture2D(inputImageTexture, fract(textureCoordinate*2.0)).rgb;}\n"
			+" if(alpha==1.0){gl_FragColor = vec4(texel, alpha);}else{discard;}\n"
			+"}\n";
	}
	

}
