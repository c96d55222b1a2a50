package filters;

import static android.opengl.GLES20.*;

import overlay.gl.GlProgramFilter;
import shader.ShaderSnippets;

public class FlipRotateFilter extends GlProgramFilter
{
    /**
     * flipH and flipV act as mix weights: 0 keeps the coordinate and 1 mirrors it (s becomes 1-s).
     * The rotation then turns about the centre (0.5, 0.5). At angle pi/2, coordX equals yy and
     * coordY equals 1-xx.
     */
    public static String FRAGMENT_SHADER= "precision mediump float;\n" +
            " varying vec2 textureCoordinate;\n uniform sampler2D inputImageTexture;\n"+
            " uniform float flipH;\n"+
            " uniform float flipV;\n"+
            " uniform float angle;\n"+
            ShaderSnippets.header+
            ShaderSnippets.commonFunctions+
           ShaderSnippets.rotateFunctions +
                    "void main() { \n"+
            " float xx=mix(textureCoordinate.s, 1.0-textureCoordinate.s, flipH);\n" +
            " float yy=mix(textureCoordinate.t, 1.0-textureCoordinate.t, flipV);\n" +
            " float coordX= 0.5 - (cos(angle)+sin(angle))/2.0 + cos(angle)*xx + sin(angle)*yy;\n" +
            " float coordY= 0.5 + (sin(angle)+-cos(angle))/2.0 + cos(angle)*yy - sin(angle)*xx;\n" +

            " texel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb;\n" +

           ShaderSnippets.postProcess +
            " gl_FragColor= vec4(texel, alpha); \n}\n";


    /**
     * The flips are kept as floats 0 or 1 because the shader feeds them straight into mix.
     */
    private float flipH=0, flipV=0;
    private float angle= 0;
    private float originX, originY;

    public FlipRotateFilter(String imageSource, int textureUnit, int fitMode)
    {
        super(imageSource, 0, 0,
                0, textureUnit, fitMode);
    }

    @Override
    protected void setUniforms()
    {
        super.setUniforms();
        glUniform1f(glGetUniformLocation(programId, "flipH"), flipH);
        glUniform1f(glGetUniformLocation(programId, "flipV"), flipV);
        glUniform1f(glGetUniformLocation(programId, "angle"), angle);

    }

    @Override
    protected String getTemplateSource()
    {
        return FRAGMENT_SHADER;
    }


    @Override
    public void onSizeChanged(int width, int height)
    {
        super.onSizeChanged(width, height);
        // Without an image, the origin keeps its earlier values, which start at 0.
        if(imageSource==null || "".equals(imageSource))
        {
          //nothing to remember without an image
        } else
        {   //to be modified after rotation
            // The unrotated content size is remembered, so every rotation is computed from it
            // rather than from an already rotated size.
            originX = contentWidth;
            originY = contentHeight;
        }
    }

    public void markDirty()
    {this.dirty= true;}

    public void toggleFlipH()
    {
        // Toggles between 0 and 1. Any value other than 1 becomes 1.
        this.flipH = flipH==1 ? 0 : 1;
    }

    public void toggleFlipV()
    {
        this.flipV = flipV==1 ? 0 : 1;
    }

    public void rotate()
    {
        // The angle wraps at 2*pi, so four calls bring it back to about 0.
        angle += 0.5 * Math.PI; //90 degree
        angle= (float) (angle % (2* Math.PI));
        this.dirty= true;
        //adjust content width and height
        super.updateTransform();
        //origin width becomes new height
        contentWidth = (float)(originX * Math.abs(Math.cos(angle)) + originY *Math.abs(Math.sin(angle)));
        // At 90 degrees, cos is about 0 and sin is 1, so the width becomes originY and the height
        // becomes originX. updateTransform runs before the size changes, and updateLayout runs
        // after it. The absolute values keep both positive at 180 and 270 degrees.
        contentHeight = (float)(originX * Math.abs(Math.sin(angle)) + originY *Math.abs(Math.cos(angle)));
        //since content size changed, adjust margins etc
        updateLayout();
    }
}
