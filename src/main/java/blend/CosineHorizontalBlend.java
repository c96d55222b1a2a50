/*
 * Like the cosine split with axes swapped: the wave is (s-ptX)*10 = -cos((t-ptY)*10), srcTexel on
 * the smaller-s side, a ±2*blurV fade, and param 0.5 on the curve.
 */
package blend;

public class CosineHorizontalBlend extends BlendEffect{

    @Override
    public String getShaderBody() {
        return " float absV = cos((t-ptY)*10.0) + (s-ptX)*10.0 ;\n" +
                "float delta=blurV*2.0;\n" +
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
