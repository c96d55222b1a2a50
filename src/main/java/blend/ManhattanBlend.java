/*
 * Diamond around (ptX, ptY) by |dx|+|dy|: desTexel inside 0.25+blurV, srcTexel beyond 0.35+blurV,
 * and a linear ramp between.
 */
package blend;

//Manhattan
public class ManhattanBlend  extends BlendEffect{

    @Override
    public String getShaderBody() {
        return "float absV= abs(textureCoordinate.s-ptX) + abs(textureCoordinate.t-ptY);\n" +
                "if(absV>0.35+blurV){texel=srcTexel;}\n" +
                "else if(absV<0.25+blurV){texel=desTexel; }\n" +
                "else{    float param= 1.0 - (absV-0.25-blurV)/0.1;     texel= mix(srcTexel,desTexel,param); }\n";
    }



}
