/*
 * Supplies GLSL source as Java string constants joined by concatenation, so editing a shared
 * snippet such as header changes every template that includes it. The vertex shader maps corner
 * (-1, 1) to textureCoordinate (0, 0) and (1, -1) to (1, 1). The default template reads x = sX +
 * s*fW: with sX 0.1 and fW 0.8, s from 0 to 1 reads x from 0.1 to 0.9, and the matrix template
 * runs that range backwards. In blurPixel the five weights sum to 1.0 and each term halves a
 * horizontal plus a vertical sample, so a flat colour comes out unchanged.
 */
package shader;

/**
 * GLSL pieces shared by the filter templates. A template is laid out as: its own uniforms, header,
 * coordinate functions, commonFunctions (which carries the title placeholder), main, and
 * postProcess (which carries the body placeholder) just before gl_FragColor is written.
 * GlProgramFilter.initProgram replaces the two placeholders with the titles and bodies of the
 * BlendInfo pieces, so every effect, blend, frame and shape body lands inside main.
 */
public class ShaderSnippets {

    /**
     * Being a whole GLSL comment line ending in a newline, it compiles as nothing when no piece
     * replaces it. Because commonFunctions is this same text, each template carries it once, after
     * header, or in the camera template after the coordinate functions, and before main.
     */
    public static final String TITLE_PLACEHOLDER = "//TITLE_PLACEHOLDER\n";

    /**
     * A comment line too, so with no bodies texel reaches gl_FragColor unchanged. texel is a vec3
     * and the templates always write the alpha uniform as the fourth component, so bodies can
     * change the colour but never the output alpha.
     */
    public static final String BODY_PLACEHOLDER = "//BODY_PLACEHOLDER\n";

    /**
     * The quad has only positions (two floats, -1..1). The texture coordinate is derived from them
     * with t growing downward, so a bitmap's first row shows at the top.
     */
    public static final String VERTEX_SHADER = ""
            + "attribute vec2 vPosition;\n"
            + "uniform mat4 uMVPMatrix;\n"
            + "varying vec2 textureCoordinate;\n"
            + "void main() {\n"
            + " gl_Position = uMVPMatrix * vec4(vPosition, 0.0, 1.0);\n"
            + " textureCoordinate = vec2((vPosition.x + 1.0) * 0.5, (1.0 - vPosition.y) * 0.5);\n"
            + "}\n";

    /**
     * Uniforms set by GlProgramFilter.setUniforms (margins sX/sY, fill scales fW/fH, alpha, the
     * samplers on units 1 to 7) and the working colour texel that the bodies read and write.
     */
    public static final String header = ""
            + " uniform sampler2D inputImageTexture1;\n"
            + " uniform sampler2D inputImageTexture2;\n"
            + " uniform sampler2D inputImageTexture3;\n"
            + " uniform sampler2D inputImageTexture4;\n"
            + " uniform sampler2D inputImageTexture5;\n"
            + " uniform sampler2D inputImageTexture6;\n"
            + " uniform sampler2D inputImageTexture7;\n"
            + " uniform float sX;\n"
            + " uniform float sY;\n"
            + " uniform float fW;\n"
            + " uniform float fH;\n"
            + " uniform float alpha;\n"
            + " vec3 texel;\n";

    /**
     * Declarations and functions of the pieces (their titles) go here, after the header, so they
     * can use its uniforms and texel.
     */
    public static final String commonFunctions = TITLE_PLACEHOLDER;

    /**
     * The statements of the pieces (their bodies) go here, inside main after texel is read.
     */
    public static final String postProcess = BODY_PLACEHOLDER;

    /**
     * Camera coordinate mapping. The preview texture lies sideways, so the screen's s picks the
     * texture's y and t picks its x. Templates swap this text for the front or back variant.
     */
    public static final String coordFunctions = ""
            + "// camera coordinates\n"
            + "float getCoordY(float s){ return 1.0 - sX - s*fW; }\n"
            + "float getCoordX(float t){ return sY + t*fH; }\n";

    /**
     * The same two functions as coordFunctions, without its comment line. Example: with sX and sY
     * at 0 and fW and fH at 1, screen s = 0.25 reads texture y 0.75 and t = 0.25 reads texture x
     * 0.25. The front variant below reads x 0.75 for that same t, mirroring that axis, while y is
     * computed identically in both.
     */
    public static final String backCoordFunctions = ""
            + "float getCoordY(float s){ return 1.0 - sX - s*fW; }\n"
            + "float getCoordX(float t){ return sY + t*fH; }\n";

    // the front camera is mirrored, so both axes are measured from 1.0
    public static final String frontCoordFunctions = ""
            + "float getCoordY(float s){ return 1.0 - sX - s*fW; }\n"
            + "float getCoordX(float t){ return 1.0 - sY - t*fH; }\n";

    /**
     * Stands in blurFunctions for the lines that set coordX and coordY from the offsets diffH and
     * diffV; BlurFilter replaces it with the camera's mapping.
     */
    public static final String coordPlaceholder = ""
            + "float coordY= sX + (textureCoordinate.s+diffH)*fW;\n"
            + "float coordX= sY + (textureCoordinate.t+diffV)*fH;\n";

    /**
     * blurPixel() averages five samples along each axis, deltaH and deltaV apart, weighted by
     * kernel. The template declares inputImageTexture, deltaH, deltaV and kernel[5].
     */
    public static final String blurFunctions = ""
            + "vec3 samplePixel(float diffH, float diffV){\n"
            + coordPlaceholder
            + " return texture2D(inputImageTexture, vec2(coordX, coordY)).rgb;\n"
            + "}\n"
            + "vec3 blurPixel(){\n"
            + " kernel[0]=0.0625; kernel[1]=0.25; kernel[2]=0.375; kernel[3]=0.25; kernel[4]=0.0625;\n"
            + " vec3 sum=vec3(0.0);\n"
            + " for(int i=0; i<5; i++){\n"
            + "  float d=float(i-2);\n"
            + "  sum += kernel[i]*0.5*(samplePixel(d*deltaH, 0.0)+samplePixel(0.0, d*deltaV));\n"
            + " }\n"
            + " return sum;\n"
            + "}\n";

    // flip and rotation are computed in main from flipH, flipV and angle
    public static final String rotateFunctions = "// rotation about the texture centre\n";

    /**
     * Default template: the image on inputImageTexture, cropped by the margins and fill scales.
     */
    public static final String FRAGMENT_TEMPLATE = ""
            + "precision mediump float;\n"
            + " varying vec2 textureCoordinate;\n"
            + " uniform sampler2D inputImageTexture;\n"
            + header
            + commonFunctions
            + "void main() {\n"
            + " float coordX= sX + textureCoordinate.s*fW;\n"
            + " float coordY= sY + textureCoordinate.t*fH;\n"
            + " texel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb;\n"
            + postProcess
            + " gl_FragColor= vec4(texel, alpha);\n"
            + "}\n";

    /**
     * Fragment template of MatrixFilter. Its quad is turned by half a turn, so s is mirrored here
     * and the picture comes out flipped only vertically, as a framebuffer read back expects.
     */
    public static final String MATRIX_FRAGMENT_TEMPLATE = ""
            + "precision mediump float;\n"
            + " varying vec2 textureCoordinate;\n"
            + " uniform sampler2D inputImageTexture;\n"
            + header
            + commonFunctions
            + "void main() {\n"
            + " float coordX= sX + (1.0-textureCoordinate.s)*fW;\n"
            + " float coordY= sY + textureCoordinate.t*fH;\n"
            + " texel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb;\n"
            + postProcess
            + " gl_FragColor= vec4(texel, alpha);\n"
            + "}\n";

    /**
     * The camera template: the preview's external texture through the camera coordinate
     * functions, with a time uniform for animated effects.
     */
    public static final String TIME_TEMPLATE = ""
            + "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\n"
            + " varying vec2 textureCoordinate;\n"
            + " uniform samplerExternalOES inputImageTexture;\n"
            + " uniform float iGlobalTime;\n"
            + header
            + coordFunctions
            + commonFunctions
            + "void main() {\n"
            + " float coordY=getCoordY(textureCoordinate.s);\n"
            + " float coordX=getCoordX(textureCoordinate.t);\n"
            + " texel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb;\n"
            + postProcess
            + " gl_FragColor= vec4(texel, alpha);\n"
            + "}\n";
}
