/*
 * Splits along 2(s-ptX)+5(t-ptY) = 0 through (ptX, ptY), srcTexel on the negative side and
 * desTexel on the positive, fading across ±blurV.
 */
package blend;

public class LinearBandBlend extends BlendEffect{
    @Override
    public String getShaderBody() {
        return " float absV = 2.0*(s-ptX)+ 5.0*(t-ptY);\n" +
                "if(absV< -blurV){\n" +
                "\t\ttexel=srcTexel;\n" +
                "}else if(absV < blurV){\n" +
                " \tfloat param= (absV+blurV)/(2.0*blurV);\n" +
                " \ttexel= mix(srcTexel, desTexel, param);\n" +
                "}else{\n" +
                "\t\ttexel=desTexel;\n" +
                "}";
    }




}
