/*
 * Sets up a GL filter whose shaders read a source image together with a pattern texel, which is
 * either a flat colour or a pattern texture tiled 4x4, chosen by colorMode. getTemplateSource
 * picks the plain sampler2D shader when cropToFill is false; otherwise it picks the external OES
 * shader with front- or back-camera coordinate functions, chosen by the stored camera id. When
 * setUniforms runs it pushes the split value, colour, mode and sampler units. On the plain path it
 * also binds sourceTextureId on sourceTextureUnit, so setTextureId and setTextureUnit must be
 * called before that path draws.
 */
package filters;

import static android.opengl.GLES20.*;

import android.hardware.Camera.CameraInfo;

import app.store.PrefsStore;
import overlay.gl.GlProgramFilter;
import shader.ShaderSnippets;

public class PatternFilter extends GlProgramFilter
{
    /**
     * Used only on the plain path, where setUniforms binds this texture to this unit.
     */
    private int sourceTextureId, sourceTextureUnit;
    private float splitValue;
    private float patternRed, patternGreen, patternBlue;
    /**
     * 1 for a flat pattern colour, 0 for the tiled texture; the shaders test isColor against 0.5.
     */
    private float colorMode;
    private int textureIndex;

    public PatternFilter(int maxVisibleWidth, int maxVisibleHeight, int index)
    {
        // The margins and fill scale the super constructor sets are overwritten just below.
        super(null, maxVisibleWidth, maxVisibleHeight, -1);
        marginX = marginY= 0;
        fillScaleX = fillScaleY = 1;
        this.textureIndex= index;
        // New filters start in flat-colour mode.
        this.setColorMode(true);
    }

    @Override
    protected void setUniforms() {
        super.setUniforms();
        // inputImageTexture7, the sampler the shaders tile for the pattern, is tied to unit 0.
        glUniform1i(glGetUniformLocation(programId, "inputImageTexture7"), 0);
        // The sampler number and the unit match: index 2 ties inputImageTexture2 to unit 2; index
        // 7 reassigns the sampler set on the line above.
        glUniform1i(glGetUniformLocation(programId, "inputImageTexture"+ textureIndex), this.textureIndex);
        glUniform1f(glGetUniformLocation(programId, "isColor"), this.colorMode);
        // Both shaders read splitV and patternColor.
        glUniform1f(glGetUniformLocation(programId, "splitV"), splitValue);
        glUniform3f(glGetUniformLocation(programId, "patternColor"), patternRed, patternGreen, patternBlue);
        // The texture is bound only on the plain path. This block must follow
        // super.setUniforms() so that its sampler binding for inputImageTexture is the one that
        // takes effect.
        if(!cropToFill) {
            //overwrite texture uniform for plain version
            glActiveTexture(GL_TEXTURE0 + sourceTextureUnit);
            glBindTexture(GL_TEXTURE_2D, sourceTextureId);
            glUniform1i(glGetUniformLocation(programId, "inputImageTexture"), sourceTextureUnit);
        }

    }

    public void setSplitValue(float value)
    {
        this.splitValue= value;
    }

    public void setPatternColor(int color)
    {
       // Reads a packed colour int and ignores the top byte; each channel is divided by 256, so
       // 0xFF8040 gives red 255/256 ≈ 0.996, green 128/256 = 0.5, blue 64/256 = 0.25.
       patternBlue = color & 0xFF;
       patternGreen = (color >> 8) & 0xFF;
       patternRed = (color >> 16) & 0xFF;
       patternRed/= 256.0f;
       patternGreen/= 256.0f;
       patternBlue/= 256.0f;
    }
    public void setColorMode(boolean isColor)
    {
        this.colorMode= isColor ? 1f : 0f;
    }


    /**
     * Samples an external OES texture. coordY is derived from s and coordX from t. coordFunctions
     * is replaced in getTemplateSource. fract(textureCoordinate*4.0) tiles the pattern texture 4x4
     * across the output.
     */
    public static String EXTERNAL_SHADER= "#extension GL_OES_EGL_image_external : require\nprecision mediump float;\n varying vec2 textureCoordinate;\n uniform samplerExternalOES inputImageTexture;\n" +
           ShaderSnippets.header+
            " uniform float splitV; \n uniform float isColor;\n uniform vec3 patternColor;\n vec3 patternTexel; \n float channelR;\n"+
            ShaderSnippets.coordFunctions +
            ShaderSnippets.commonFunctions+
            "void main() { \n float coordY=getCoordY(textureCoordinate.s);\n" +
                    " float coordX=getCoordX(textureCoordinate.t);\n"+
                    " texel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb;\n" +
                     " if(isColor>0.5){patternTexel=patternColor;}" +
                     "else{patternTexel = texture2D(inputImageTexture7, fract(textureCoordinate*4.0)).rgb;}\n" +


                    ShaderSnippets.postProcess +
                    " gl_FragColor= vec4(texel, alpha); \n}\n";

    /**
     * Maps the quad coordinate into the source through the sX, sY, fW and fH values from the
     * shared snippets, with no camera-specific coordinate functions.
     */
    public static String PLAIN_SHADER= "precision mediump float;\n varying vec2 textureCoordinate;\n uniform sampler2D inputImageTexture;\n"+
            ShaderSnippets.header+
            ShaderSnippets.commonFunctions+
            " uniform float splitV; \n uniform float isColor;\n uniform vec3 patternColor;\n vec3 patternTexel; \n float channelR;\n"+
            "void main() { \n" +
            "\tfloat coordX= sX+ textureCoordinate.s*fW;\n" +//.s horizontal, .t vertical
            "\tfloat coordY= sY+ textureCoordinate.t*fH;\n"+
             " texel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb;\n" +
            " if(isColor>0.5){patternTexel=patternColor;}" +
            "else{patternTexel = texture2D(inputImageTexture7, fract(textureCoordinate*4.0)).rgb;}\n" +
            ShaderSnippets.postProcess +
            " gl_FragColor= vec4(texel, alpha); \n}\n";

    @Override
    protected String getTemplateSource() {
        // String.replace swaps every copy of the generic coordinate snippet; a stored camera id
        // equal to CAMERA_FACING_FRONT selects the front version, any other id the back version.
        if(!cropToFill) return PLAIN_SHADER;
        else return EXTERNAL_SHADER.replace(ShaderSnippets.coordFunctions,
                PrefsStore.getInstance().getCameraId()== CameraInfo.CAMERA_FACING_FRONT ? ShaderSnippets.frontCoordFunctions
                        : ShaderSnippets.backCoordFunctions);
    }

    public void setTextureId(int id)
    {
        this.sourceTextureId= id;
    }

    public void setTextureUnit(int unit)
    {
        this.sourceTextureUnit= unit;
    }

}
