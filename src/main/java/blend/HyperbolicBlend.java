/*
 * Splits by the sign of (s-ptX)²-(t-ptY)²: positive gives srcTexel, negative desTexel, fading
 * across ±blurV/10, so the diagonals through (ptX, ptY) get an even mix.
 */
package blend;

//Hyperbolic Coordinate
public class HyperbolicBlend  extends BlendEffect{

    @Override
    public String getShaderBody() {
        return "float absV= (s-ptX)*(s-ptX) - (t-ptY)*(t-ptY);\n" +
                "if(absV> blurV/10.0){texel=srcTexel;}\n" +
                "else if(absV< -blurV/10.0){texel=desTexel; }\n" +
                "else{" +
                "    float param= (absV+blurV/10.0)/(blurV/5.0);      texel= mix(srcTexel,desTexel,1.0-param);    //texel=vec3(1.0,1.0,1.0);\n" +
                "}\n";
    }



}
