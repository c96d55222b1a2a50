/*
 * Emits a shader fragment shaped as a square, measured by the larger of the two axis distances
 * from its centre: destination inside, source outside, with a linear ramp in the 0.1-wide ring
 * between.
 */
package blend;

//Chebyshev(Chess board)
public class ChebyshevBlend  extends BlendEffect{

    @Override
    public String getShaderBody() {
        // Centred on (ptX, ptY); with blurV 0.05, absV 0.35 gives param 1-(0.35-0.3)/0.1 = 0.5, an
        // even mix.
        if(!advanced) {
            return "float absV= max(abs(textureCoordinate.s-ptX),abs(textureCoordinate.t-ptY));\n" +
                    "if(absV>0.35+blurV){texel=srcTexel;}\n" +
                    "else if(absV<0.25+blurV){texel=desTexel; }\n" +
                    "else{    float param= 1.0 - (absV-0.25-blurV)/0.1;     texel= mix(srcTexel,desTexel,param); }\n";
        }
        // Centred on 0.5; outside 0.35 uses blurPixel(), inside 0.25 samples (coord-0.5)*2+0.5, a
        // 2x zoom about the centre, and effect() is added only when withEffect is set.
        return "float absV= max(abs(textureCoordinate.s-0.5),abs(textureCoordinate.t-0.5));\n" +
                " if(absV>0.35){texel = texture2D(inputImageTexture, vec2(coordX,coordY)).rgb; texel=blurPixel();}\n" +
                " else if(absV<0.25){texel = texture2D(inputImageTexture, vec2((coordX-0.5)*2.0+0.5," +
                "(coordY-0.5)*2.0+0.5)).rgb; "+(withEffect?"texel=effect(texel);":"")+" }\n" +
                " else{       float param= 1.0 - (absV-0.25)/0.1; " +
                "       vec3 srcTexel = texture2D(inputImageTexture, vec2(coordX,coordY)).rgb; " +
                "      vec3 desTexel=  texture2D(inputImageTexture, vec2((coordX-0.5)*2.0+0.5," +
                "(coordY-0.5)*2.0+0.5)).rgb;"+(withEffect?"desTexel=effect(desTexel);":"") +
                "       texel= mix(srcTexel,desTexel,param);  }\n";
    }



}
