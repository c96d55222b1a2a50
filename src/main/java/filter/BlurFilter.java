/*
 * Renders a texture through one of two fragment programs, chosen by the cropToFill flag that each
 * constructor sets. With cropToFill on, getTemplateSource takes the external-texture shader. It
 * swaps in front or back coordinate functions, plus a coordinate line, according to the stored
 * camera id, and setUniforms passes deltaV and deltaH. With cropToFill off, the sampling shader is
 * used. setUniforms then binds each sample texture to its unit and passes the point, blurV and
 * per-sample sub-rectangle uniforms. Setters only store values, which reach the GPU on the next
 * setUniforms call.
 */
package filter;

import android.hardware.Camera.CameraInfo;
import android.opengl.GLES20;

import app.store.PrefsStore;
import overlay.gl.GlProgramFilter;
import shader.ShaderSnippets;

public class BlurFilter extends GlProgramFilter {

	/**
	 * main takes coordY from the s coordinate and coordX from t, so the texture is read with its
	 * axes swapped. getTemplateSource replaces the coordFunctions snippet by literal text, so that
	 * snippet must appear here unchanged.
	 */
	private static String fragmentShader = ""		
			+"#extension GL_OES_EGL_image_external : require\n"	
			+" precision mediump float;\n" 
			+" varying vec2 textureCoordinate;\n"
			+" uniform samplerExternalOES inputImageTexture;\n" 
			+" const float C=0.00390625; //1/256 \n"
			+" uniform  float deltaV;\n"
			+" uniform  float deltaH;\n"
			+" float kernel[5];\n"
			+" float channelR;\n"	
			+ShaderSnippets.header
			+ShaderSnippets.coordFunctions
			+ShaderSnippets.commonFunctions
			+ShaderSnippets.blurFunctions 
			+"void main() { \n"
			+" float coordY=getCoordY(textureCoordinate.s);\n"
			+" float coordX=getCoordX(textureCoordinate.t);\n"
			+" texel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb;\n"
			+ShaderSnippets.postProcess
			+" gl_FragColor= vec4(texel, alpha); \n"
			+"}\n";
	
	private float deltaV; 
	private float deltaH;
		
	/**
	 * Parallel arrays indexed by sample slot: GL texture unit, texture id and sampler uniform
	 * name. The sized constructor fills slots 0 to 2 with units 0, 7 and 1.
	 */
	private int[] textureUnits;
	private int[] textureIds;
	private String[] samplerNames;
	private int sampleCount;
	/**
	 * Maps slot i to the entry whose unit and rectangle it uses. The constructor builds the
	 * identity map, so slot i uses entry i.
	 */
	private int[] sampleIndices;
	/**
	 * Per-sample rectangle sent as sampleCoordN: x and y are an offset, z and w a scale on the
	 * fragment coordinate. The defaults 0, 0, 1, 1 leave it unchanged, so s=0.3 maps to
	 * 0+0.3*1=0.3.
	 */
	private float[] sampleY;
	private float[] sampleX;
	private float[] sampleZ;
	private float[] sampleW;
	private float blurV;


	
	/**
	 * Writes slots 0 and 1 of arrays that only the sized constructor allocates, so it must only be
	 * called on such an instance.
	 */
	public void setTextureIds(int id1, int id7){
		textureUnits[0]=0;
		textureUnits[1]=7;
		textureIds[0]=id1;
		textureIds[1]=id7;
	}
	

	/**
	 * Camera mode: cropToFill selects the external-texture shader and the delta uniforms, and user
	 * translation, rotation and scaling are turned off.
	 */
	public BlurFilter() {
		super("", 2, 0, 0);
		
		cropToFill=true;
		
		translateEnabled=false;
		rotateEnabled=false;
		scaleEnabled=false;
	}
	
	/**
	 * Each sampleCoordN maps the fragment coordinate into its own sub-rectangle as offset plus
	 * coordinate times scale, and three textures are read at those points. The sampler names must
	 * match samplerNames in the sized constructor.
	 */
	private static String sampleShader= ""		
			+"precision mediump float;\n" 
			+" varying vec2 textureCoordinate;\n"
			+" uniform sampler2D inputImageTexture;\n" 
			+" uniform float ptX;\n"
			+" uniform float ptY;\n"
			+" uniform float blurV;\n"
			+" uniform vec4 sampleCoord1;\n"
			+" uniform vec4 sampleCoord2;\n"
			+" uniform vec4 sampleCoord3;\n"
		
			+ShaderSnippets.header
			+ShaderSnippets.commonFunctions

			+"float distance(float x, float y, float a, float b, float c){\n"
			+" float d1= abs(a*x+b*y+c);\n"
			+" float d2= sqrt(a*a+b*b);\n"
			+" return d1/d2;}\n"

			+" vec3 blurPixel(){"
			+"return texel;"
			+"}\n"
			
			+"void main() { \n"
			+"float s=textureCoordinate.x;\n"
			+"float t=textureCoordinate.y;\n"
			+"float s1=sampleCoord1.x + s*sampleCoord1.z;\n"
			+"float t1=sampleCoord1.y + t*sampleCoord1.w;\n"
			+"float s2=sampleCoord2.x + s*sampleCoord2.z;\n"
			+"float t2=sampleCoord2.y + t*sampleCoord2.w;\n"
			+"float s3=sampleCoord3.x + s*sampleCoord3.z;\n"
			+"float t3=sampleCoord3.y + t*sampleCoord3.w;\n"
			
			+"vec3 srcTexel=texture2D(inputImageTexture, vec2(s1,t1)).rgb; \n"
			+"vec3 desTexel=texture2D(inputImageTexture7, vec2(s2,t2)).rgb; \n"
			+"vec3 midTexel=texture2D(inputImageTexture1, vec2(s3,t3)).rgb; \n"

			+ShaderSnippets.postProcess
			+" gl_FragColor= vec4(texel, 1.0); \n"
			+"}\n";
	
	
	/**
	 * setUniforms reads a unit, id and name for slots 0 to sampleCount-1. Only slots 0 to 2 get a
	 * unit and name here.
	 */
	public BlurFilter(int w, int h, int sampleCount) {
		super(null, w, h, 0);
		cropToFill=false;
		translateEnabled=false;
		rotateEnabled=false;
		scaleEnabled=false;
		
		this.sampleCount=sampleCount;
		this.sampleIndices=new int[sampleCount];
		for(int i=0; i<sampleCount; ++i){
			this.sampleIndices[i]=i;
		}
		
		textureUnits=new int[5];
		textureUnits[0]=0;
		textureUnits[1]=7;
		textureUnits[2]=1;
		textureIds=new int[5];
		samplerNames=new String[5];
		samplerNames[0]= "inputImageTexture";
		samplerNames[1]= "inputImageTexture7";
		samplerNames[2]= "inputImageTexture1";
		sampleX=new float[sampleCount];
		sampleY=new float[sampleCount];
		sampleZ=new float[sampleCount];
		sampleW=new float[sampleCount];
		for(int i=0; i<sampleCount; ++i){
			sampleX[i]=0;
			sampleY[i]=0;
			sampleZ[i]=1;
			sampleW[i]=1;
		}
		
	}
	
	@Override
	protected void setUniforms() {
		
		super.setUniforms();

		// Camera mode stops after the two deltas, because the remaining uniforms exist only in
		// sampleShader.
		if(cropToFill){
			GLES20.glUniform1f(GLES20.glGetUniformLocation(programId, "deltaV"), deltaV);
			GLES20.glUniform1f(GLES20.glGetUniformLocation(programId, "deltaH"), deltaH);
			return;
		}
		
		GLES20.glUniform1f(GLES20.glGetUniformLocation(programId, "ptX"), pointX);
		GLES20.glUniform1f(GLES20.glGetUniformLocation(programId, "ptY"), pointY);
		
		GLES20.glUniform1f(GLES20.glGetUniformLocation(programId, "blurV"), blurV);
		

		
		// bind each sample texture and pass its sub-rectangle as sampleCoordN
		for(int i=0; i<sampleCount; ++i){
			// The slot's texture is bound on its own unit, while the sampler uniform receives the
			// unit of the entry the slot maps to.
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + textureUnits[i]);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[i]);
			GLES20.glUniform1i(GLES20.glGetUniformLocation(programId, samplerNames[i]), textureUnits[sampleIndices[i]]);
		
			// The name is built from the 1-based slot, so slot 0 feeds sampleCoord1.
			GLES20.glUniform4f(GLES20.glGetUniformLocation(programId, "sampleCoord"+(i+1)), 
					sampleX[sampleIndices[i]], 
					sampleY[sampleIndices[i]], 
					sampleZ[sampleIndices[i]], 
					sampleW[sampleIndices[i]]
					);
		}
		
		
	}

	private float pointX;
	public void setPointX(float x){
		pointX=x;
	}

	private float pointY;
	public void setPointY(float y){
		pointY=y;
	}

	@Override
	protected String getTemplateSource() {
		if(!cropToFill){
			return sampleShader;
		}
		
		// the camera facing selects the coordinate mapping
		boolean front= PrefsStore.getInstance().getCameraId()==CameraInfo.CAMERA_FACING_FRONT;
		
		// Both replacements match literal text; if a snippet no longer appears verbatim, the
		// source passes through unchanged.
		String source=fragmentShader;

		// The front line mirrors coordX as well. With sY=0, diffV=0, fH=1 and t=0.25, the front
		// camera gives coordX 0.75 and the back camera 0.25.
		if(front){
			source=source.replace(ShaderSnippets.coordFunctions, ShaderSnippets.frontCoordFunctions);
			source=source.replace(ShaderSnippets.coordPlaceholder,					
					//세로 거울 
					"float coordY= 1.0 - sX - (textureCoordinate.s+diffH)*fW;\nfloat   coordX= 1.0 - sY - (textureCoordinate.t+diffV)*fH;\n"
					);
		}
		else{			
			source=source.replace(ShaderSnippets.coordFunctions, ShaderSnippets.backCoordFunctions);
			source=source.replace(ShaderSnippets.coordPlaceholder,					
					"float coordY= 1.0 - sX - (textureCoordinate.s+diffH)*fW;\nfloat coordX= sY+ (textureCoordinate.t+diffV)*fH;\n"
					);
		}
		
		return source;
	}

	public void setBlurV(float v) {
		this.blurV=v;
	}
	
	
}
