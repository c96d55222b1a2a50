/*
 * Splits by the sign of (s-ptX)(t-ptY), so opposite quadrants around (ptX, ptY) share a texel,
 * fading across ±blurV/25 near the two axes.
 */
package blend;

public class ProductBlend extends BlendEffect{

    @Override
    public String getShaderBody() {
        return " float absV = (s-ptX)*(t-ptY);\n" +
                "float delta=blurV/25.0;\n" +
                "if(absV< -delta){\n" +
                "\t\ttexel=srcTexel;\n" +
                "}else if(absV < delta){\n" +
                " \tfloat param= (absV+delta)/(2.0*delta);\n" +
                " \ttexel= mix(srcTexel, desTexel, param);\n" +
                "}else{\n" +
                "\t\ttexel=desTexel;\n" +
                "}";
    }

}
