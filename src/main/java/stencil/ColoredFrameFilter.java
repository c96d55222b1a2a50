/*
 * Draws an image, mirrored horizontally by default, and paints a solid band in a packed RGB color
 * around its edge. On the first layout it sizes the image to a third of the view width and, unless
 * disabled, gives it a random tilt and offset. Every layout recomputes the band thickness from the
 * current scale. onSizeChanged passes half the given size to the parent.
 */
package stencil;

import android.opengl.GLES20;

import overlay.gl.MatrixFilter;
import shader.ShaderSnippets;

public class ColoredFrameFilter extends MatrixFilter {
	
	
	public ColoredFrameFilter(String srcFilePath, int width, int height, int textureUnit) {
		super(srcFilePath, 0, width, height, textureUnit, 2);
		source=srcFilePath;
		setColor(16428120);
	}
	
	private boolean randomDisabled;

	protected float red;
	protected float green;
	protected float blue;
	
	/**
	 * xx uses 1-s when flipH is 0, so the default is mirrored. Fragments within w of a side edge,
	 * or within h of the top or bottom, take the solid color.
	 */
	public static String fragmentShader= 
			"precision mediump float;\n" 
					+" varying vec2 textureCoordinate;\n"
					+" uniform sampler2D inputImageTexture;\n" 
					+" uniform float flipH;\n"
					+" uniform float flipV;\n"
					+" uniform float w;\n"
					+" uniform float h;\n"
					+" uniform vec3 color;\n"

					+ShaderSnippets.header
					+ShaderSnippets.commonFunctions 
					+"void main() { \n"
					+" float xx=mix(1.0 - textureCoordinate.s, textureCoordinate.s, flipH);\n"
					+" float yy=mix(textureCoordinate.t, 1.0-textureCoordinate.t, flipV);\n"
					
					+"  texel = texture2D(inputImageTexture, vec2(xx, yy)).rgb;\n"
					+ShaderSnippets.postProcess
					+"  float ds=abs(textureCoordinate.s-0.5);\n"
					+"  float dt=abs(textureCoordinate.t-0.5);\n"
					+"  if(ds>(0.5-w) || dt>(0.5-h)){gl_FragColor=vec4(color, 1.0); }else{gl_FragColor= vec4(texel, alpha); ;}"
					+"}\n";

	@Override
	protected void setUniforms() {
		super.setUniforms();
		GLES20.glUniform3f(GLES20.glGetUniformLocation(programId, "color"), red, green, blue);
		GLES20.glUniform1f(GLES20.glGetUniformLocation(programId, "w"), bandWidth);
		GLES20.glUniform1f(GLES20.glGetUniformLocation(programId, "h"), bandHeight);

		GLES20.glUniform1f(GLES20.glGetUniformLocation(programId, "flipH"), flipH);
		GLES20.glUniform1f(GLES20.glGetUniformLocation(programId, "flipV"), flipV);
	}
	
	private String source;
	private int layerIndex;
	private float bandWidth;
	private float bandHeight;
	private float flipH;
	private float flipV;

	/**
	 * Splits 0xRRGGBB and divides each channel by 256; 0xFF8000 gives red 255/256≈0.996, green 0.5
	 * and blue 0. Bits above the red byte are ignored.
	 */
	public void setColor(int c){
		blue = c&0xFF; 
		green =(c>>8)&0xFF; 
		red = (c>>16)&0xFF;
		red/=256;
		green/=256;
		blue/=256;
	}
	
	
	private boolean layoutComputed;
	public void setLayoutComputed(boolean layoutComputed) {
		this.layoutComputed=layoutComputed;
	}
	
	@Override
	protected String getTemplateSource() {
		return fragmentShader;
	}
	
	public void setLayerIndex(int index){
		layerIndex=index;
	}
		
	@Override
	public void onSizeChanged(int width, int height) {
		super.onSizeChanged(width/2, height/2);
    	
	}

	public void setRandomDisabled(boolean b) {
		this.randomDisabled=b;		
	}
	
	public int getLayerIndex() {
		return layerIndex;
	}


	public void toggleFlipH() {
		flipH= (flipH==1.0f)?0.0f:1.0f;
		
	}

	public void toggleFlipV() {
		flipV= (flipV==1.0f)?0.0f:1.0f;
		
	}

	public String getSource() {
		return source;
	}

	@Override
	protected void layoutStretch() {
		// The placement block runs once until setLayoutComputed(false); the band sizes below run
		// on every layout. With view 900 and content 600, userScale is 900/3/600=0.5.
		if(!layoutComputed){
			dirty=false;
			fitScaleX=contentWidth/viewWidth;
			fitScaleY=contentHeight/viewWidth;
			
			userScaleX=userScaleY=viewWidth/3.0f/contentWidth;
			
			// place the frame with a small random tilt and offset
			if(!randomDisabled){
				rotation=(float) (Math.random()*0.25-0.125);
				// The tilt is within ±0.125 rad, and the center is shifted by up to 80% of half
				// the view either way.
				centerX=(float) ((Math.random()*1.6-0.8)*viewWidth/2.0);
				centerY=(float) ((Math.random()*1.6-0.8)*viewHeight/2.0);
				randomDisabled=false;
			}
			layoutComputed=true;
		}
		
		// The band is 5 drawn units, expressed as a texture-coordinate fraction. Content 600 at
		// scale 0.5 draws 300 wide, so w=5/300≈0.0167.
		bandWidth=5.0f/(contentWidth*userScaleX);
		bandHeight=5.0f/(contentHeight*userScaleY);;
	}
}
