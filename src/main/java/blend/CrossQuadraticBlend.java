/*
 * Splits by the sign of x²+4xy-y², with x = s-ptX and y = t-ptY, so the boundary is two lines
 * crossing at (ptX, ptY); the fade half-width is blurV/10, only 0.001 at 0.01.
 */
package blend;

//CrossQuadratic Coordinate
public class CrossQuadraticBlend extends BlendEffect{

    public CrossQuadraticBlend(){
        blurSize=0.01f;
    }

    @Override
    public String getShaderBody() {
        return " float absV = (s-ptX)*(s-ptX) + 4.0*(s-ptX)*(t-ptY) - (t-ptY)*(t-ptY);\n" +
                "float delta=blurV/10.0;\n" +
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
