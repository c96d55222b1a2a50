/*
 * Emits a shader fragment for a circle by Euclidean distance: desTexel inside 0.25+blurV of (ptX,
 * ptY), srcTexel beyond 0.35+blurV, and a linear ramp between; when advanced, it centres on 0.5
 * and samples its own texels.
 */
package blend;

//radial
public class RadialVignetteBlend  extends BlendEffect{

    @Override
    public String getShaderBody() {
        // With blurV 0.05, radius 0.35 gives param 1-(0.35-0.3)/0.1 = 0.5.
        if(!advanced) {
            return " float radius=length(textureCoordinate-vec2(ptX,ptY));\n" +
                    " if(radius>0.35+blurV){texel = srcTexel; }\n" +
                    "else if(radius<0.25+blurV){texel = desTexel;  }\n" +
                    "else {       " +
                    "float param= 1.0 - (radius-0.25-blurV)/0.1;        " +
                    "texel= mix(srcTexel,desTexel,param); }\n";
        }
        // Outside 0.35 takes blurPixel(); inside, it samples the image scaled by 1.43 about the
        // centre, with effect() only when withEffect is set.
        return " float radius=length(textureCoordinate-0.5);\n" +
                " if(radius>0.35){texel = texture2D(inputImageTexture, vec2(coordX,coordY)).rgb; texel=blurPixel();}\n" +
                "else if(radius<0.25){texel = texture2D(inputImageTexture, vec2((coordX-0.5)*1.43+0.5, (coordY-0.5)*1.43+0.5)).rgb; "+
                (withEffect?"texel=effect(texel);":"")+" }\n" +
                "else {" +
                "       vec3 srcTexel=texture2D(inputImageTexture, vec2(coordX,coordY)).rgb;" +
                "        vec3 desTexel=texture2D(inputImageTexture, vec2((coordX-0.5)*1.43+0.5, (coordY-0.5)*1.43+0.5)).rgb;"
                +(withEffect?"desTexel=effect(desTexel);":"")+
                "       float param= 1.0 - (radius-0.25)/0.1;        texel= mix(srcTexel,desTexel,param); }\n";
    }



}
