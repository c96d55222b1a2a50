/*
 * Splits along 5(s-ptX)-2(t-ptY) = 0 through (ptX, ptY), srcTexel on the negative side and
 * desTexel on the positive, fading across ±blurV.
 */
package blend;

public class SkewBandBlend extends BlendEffect{
    @Override
    public String getShaderBody() {
        return " float absV = 5.0*(s-ptX) - 2.0*(t-ptY);\n" +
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
