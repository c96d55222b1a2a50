/*
 * Emits a shader fragment split along the wave (t-ptY)*10 = -cos((s-ptX)*10), srcTexel on the
 * smaller-t side and desTexel beyond, cross-fading across ±2*blurV; on the wave absV is 0 and
 * param is 0.5.
 */
package blend;

public class CosineBlend extends BlendEffect{

    @Override
    public String getShaderBody() {
        return " float absV = cos((s-ptX)*10.0) + (t-ptY)*10.0 ;\n" +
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
