package stencil;

import android.opengl.GLES20;

import overlay.gl.GlProgramFilter;
import shader.ShaderSnippets;

/**
 * Shows an image scaled to cover the view, with quarter-turn rotation, flips and pan limits.
 */
public class RotatedImageFilter extends GlProgramFilter {
	private float angle;
	private String source;
	private float originalWidth;
	private float originalHeight;

	private int backgroundColor;
	private int cellIndex;
	
	// rotates by 90 degrees and swaps the content size accordingly
	public void rotate(){
		angle+=Math.PI/2;
		angle=(float) (angle%(2*Math.PI));
		invalidate();
		// The size is built from the dimensions captured in onSizeChanged, not the current content
		// size. This keeps repeated turns from compounding, and at 90 degrees it swaps width and
		// height. The absolute values keep it positive at a half and three-quarter turn.
		contentWidth=(float) (originalWidth*Math.abs(Math.cos(angle))+originalHeight*Math.abs(Math.sin(angle)));
		contentHeight=(float) (originalWidth*Math.abs(Math.sin(angle))+originalHeight*Math.abs(Math.cos(angle)));
		updateLayout();
	}

	
	public RotatedImageFilter(String imageSource, int w, int h, int textureUnit) {
		super(imageSource, w, h, textureUnit);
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

	
	@Override
	public void setViewSize(int width, int height){
		// Non-positive sizes are ignored and leave the previous layout in place.
		if(width<=0 || height<=0){
			return;
		}
		viewWidth=width;
		viewHeight=height;
		// updateLayout rewrites contentWidth and contentHeight, so it must run before the offsets
		// are taken from them.
		updateLayout();
		dirty=true;
		updateTransform();
		// The pan limit is half the overflow. Content 1200 in a view of 1000 allows ±100.
		offsetX=(contentWidth-width)/2;
		offsetY=(contentHeight-height)/2;
	}

	@Override
	public void setImageSource(String imageSource) {
		this.imageSource =imageSource;
	}

	
	private float offsetX;
	private float offsetY;
	private float flipH;
	private float flipV;

	@Override
	protected boolean placeAt(float x, float y, float scaleX, float scaleY, float newRotation, int actionMode) {
		// keep the image covering the view
		if(x<-offsetX){x=-offsetX;}else if(x>offsetX){x=offsetX;}
		if(y<-offsetY){y=-offsetY;}else if(y>offsetY){y=offsetY;}

		// Zooming in widens the limits to half the zoomed overflow. For example, content 1000 in
		// view 1000 at 1.5 gives 250. Any factor at or below 1 is forced to 1, so the image never
		// shrinks below cover, and the limits return to those of factor 1.
		if(scaleX>1){
			offsetX=(contentWidth*scaleX-viewWidth)/2;
			offsetY=(contentHeight*scaleX-viewHeight)/2;
		}
		else{
			scaleX=scaleY=1;
			offsetX=(contentWidth-viewWidth)/2;
			offsetY=(contentHeight-viewHeight)/2;
		}
		
		return super.placeAt(x, y, scaleX, scaleY, newRotation, actionMode);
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
		// The covered size is stored as the base for rotation. It is skipped when there is no
		// image source, which leaves the earlier base in place.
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

	public boolean hasSource() {
		return imageSource!=null;
	}


	public int getCellIndex() {
		return cellIndex;
	}

	public int getBackgroundColor() {
		return backgroundColor;
	}
	
	// scales the content to cover the view while keeping its aspect ratio
	@Override
	public void updateLayout() {
		// Both axes get the same factor, so the aspect ratio is kept. For example, view 1000x2000
		// with content 1000x1000 gives 2000x2000. Content dimensions of zero would divide by zero.
		float finalWidth=0;
		float finalHeight=0;
		
		if(viewHeight>=viewWidth){
	    	if(viewHeight/viewWidth>=contentHeight/contentWidth){
	    		finalHeight=viewHeight+0;	    		
	    		finalWidth=finalHeight*contentWidth/contentHeight;
	    	}
	    	else{
	    		finalWidth=viewWidth+0;	    		
	    		finalHeight=finalWidth*contentHeight/contentWidth;
	    	}
		}
		else{
	    	if(viewWidth/viewHeight>=contentWidth/contentHeight){
	    		finalWidth=viewWidth+0;
	    		finalHeight=finalWidth*contentHeight/contentWidth;
	    	}
	    	else{
	    		finalHeight=viewHeight+0;	    		
	    		finalWidth=finalHeight*contentWidth/contentHeight;
	    	}
			
		}
		
		fitScaleX=finalWidth/viewWidth;
		fitScaleY=finalHeight/viewHeight;
		
		contentWidth=finalWidth;
		contentHeight=finalHeight;
	}	
	
	@Override
	public void invalidate() {	
		dirty=true;
		super.updateTransform();
		
	}

	
	@Override
	public String getImageSource(){
		return imageSource;
	}

	
	//for flip
	public void toggleFlipH() {
		flipH= (flipH==1.0f)?0.0f:1.0f;
	}

	/**
	 * Toggles the vertical flip.
	 */
	public void toggleFlipV() {
		flipV= (flipV==1.0f)?0.0f:1.0f;
	}
}
