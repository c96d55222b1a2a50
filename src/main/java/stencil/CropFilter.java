/*
 * Positions an image so that it covers a crop rectangle and stays covering as the user pans or
 * zooms. setCropRect must come before setViewSize, which computes the cover scale, a home center
 * at the rectangle's middle and pan limits from the overflow. placeAt then clamps each move to
 * those limits. rotate turns the image in quarter turns in the shader and rebuilds the content
 * size from the dimensions saved in onSizeChanged.
 */
package stencil;

import android.graphics.RectF;
import android.opengl.GLES20;

import overlay.gl.GlProgramFilter;
import shader.ShaderSnippets;

public class CropFilter extends GlProgramFilter {
	private float angle;
	private String source;
	private float cropWidth;
	private float cropHeight;
	private float originalWidth;
	private float originalHeight;

	private int backgroundColor;
	private int cellIndex;


	private RectF cropRect;
	private float flipH;
	private float flipV;
	// rotates by 90 degrees and swaps the content size accordingly
	public void rotate(){
		angle+=Math.PI/2;
		// Keeps angle within one full turn, so it grows through 0, π/2, π and 3π/2 before
		// wrapping.
		angle=(float) (angle%(2*Math.PI));
		dirty=true;
		super.updateTransform();
		// The size is built from the dimensions captured in onSizeChanged, so repeated turns don't
		// compound. The absolute values keep it positive at a half and three-quarter turn.
		contentWidth=(float) (originalWidth*Math.abs(Math.cos(angle))+originalHeight*Math.abs(Math.sin(angle)));
		contentHeight=(float) (originalWidth*Math.abs(Math.sin(angle))+originalHeight*Math.abs(Math.cos(angle)));
		updateLayout();
	}

	
	public CropFilter(String imageSource, int w, int h, int textureUnit) {
		super(imageSource, 0, w, h, textureUnit, 1);
		source=imageSource;
		backgroundColor=0xFF888888;
		rotateEnabled=false;
		this.flipV = 0;
		this.flipH = 0;
		this.angle = 0;
	}
	
	public String getSource(){
		return source;
	}
	
	@Override
	protected void setUniforms() {
		super.setUniforms();
		int handle = GLES20.glGetUniformLocation(programId, "flipH");
		GLES20.glUniform1f(handle, flipH);
		handle = GLES20.glGetUniformLocation(programId, "flipV");
		GLES20.glUniform1f(handle, flipV);
		handle = GLES20.glGetUniformLocation(programId, "angle");
		GLES20.glUniform1f(handle, angle);
	}
	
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

	public void setCellIndex(int cellIndex) {
		this.cellIndex=cellIndex;
	}

	
	// fits the image so that it covers the crop rectangle
	@Override
	public void setViewSize(int width, int height){
		// Does nothing until a crop rectangle is set and both content sizes are positive; the
		// negated comparisons also reject NaN.
		if(cropRect==null||!(contentHeight>0)||!(contentWidth>0) ){
			return;
		}
		viewWidth=width;
		viewHeight=height;
		updateLayout();
		
		cropWidth = cropRect.width();;
		cropHeight = cropRect.height();;
		
		// The rectangle's top-left corner relative to the view center, so the center set below is
		// the rectangle's middle in center-origin coordinates.
		float shiftX = cropRect.left-width/2;
		float shiftY = cropRect.top-height/2;
		
		userScaleX =cropWidth/contentWidth;
		userScaleY =cropHeight/contentHeight;
		
		// Cover takes the larger ratio. A 300x300 crop over 600x400 content gives 0.5 and 0.75, so
		// 0.75 is used and the image draws 450x300.
		userScaleX=userScaleY=userScaleX<=userScaleY?userScaleY:userScaleX;
    	
		
    	centerX=cropWidth/2+shiftX;
    	centerY=cropHeight/2+shiftY;
    	homeCenterX=centerX;
    	homeCenterY=centerY;
		
    	baseScale=userScaleX;
    	dirty=false;
		updateTransform();
		// Half the overflow at the base scale: (450-300)/2=75 horizontally and 0 vertically, so
		// the image can pan 75 each way.
		offsetX=(contentWidth*userScaleX-cropWidth)/2;
		offsetY=(contentHeight*userScaleY-cropHeight)/2;
		
	}

	public void setCropRect(RectF cropRect) {
		this.cropRect = cropRect;
	}

	private float offsetX;
	private float offsetY;

	private float homeCenterX;

	private float homeCenterY;
	private float baseScale;

	@Override
	protected boolean placeAt(float x, float y, float scaleX, float scaleY, float newRotation, int actionMode) {
		// keep the crop rectangle covered and never shrink below the fitted scale
		if(x<homeCenterX-offsetX){x=homeCenterX-offsetX;}else if(x>homeCenterX+offsetX){x=homeCenterX+offsetX;}
		// Clamping uses the limits left by the previous call; the limits computed below take
		// effect on the next move.
		if(y<homeCenterY-offsetY){y=homeCenterY-offsetY;}else if(y>homeCenterY+offsetY){y=homeCenterY+offsetY;}
		
		float scale=baseScale;
		// Zooming past the base scale recomputes the limits. Below the base scale, the base is
		// used for both factors. At exactly the base, the scale is passed through unchanged. At
		// or below the base, the limits return to the fitted ones.
		if(scaleX>baseScale){
			offsetX=(contentWidth*scaleX-cropWidth)/2;
			offsetY=(contentHeight*scaleY-cropHeight)/2;
			scale=scaleX;
		}
		else if(scaleX<baseScale){
			scaleY=baseScale;
			offsetX=(contentWidth*baseScale-cropWidth)/2;
			offsetY=(contentHeight*baseScale-cropHeight)/2;
		}
		else{
			scale=scaleX;
			offsetX=(contentWidth*baseScale-cropWidth)/2;
			offsetY=(contentHeight*baseScale-cropHeight)/2;
		}
		
		return super.placeAt(x, y, scale, scaleY, newRotation, actionMode);
	}
	
	@Override
	protected String getTemplateSource() {
		return fragmentShader;
	}

	public void setBackgroundColor(int i) {
		backgroundColor=i;
	}

	@Override
	public void onSizeChanged(int width, int height) {
		// Saves the unrotated content size only when an image source is set, because rotate
		// rebuilds the size from these values.
		super.onSizeChanged(width, height);
	    	
	    	if(imageSource==null || "".equals(imageSource)){
	    		return;
	    	}
	    	originalWidth=contentWidth;
	    	originalHeight=contentHeight;


	}

	public void setSource(String filePath) {
		this.source=filePath;
		
	}

	
	public int getCellIndex() {
		return cellIndex;
	}



	/**
	 * Checks the inherited imageSource, not the source field that setSource writes.
	 */
	public boolean hasSource() {
		return imageSource!=null;
	}


	public int getBackgroundColor() {
		return backgroundColor;
	}

	public void toggleFlipH() {
		flipH= (flipH==1.0f)?0.0f:1.0f;
	}

	public void toggleFlipV() {
		flipV= (flipV==1.0f)?0.0f:1.0f;
	}
	
}
