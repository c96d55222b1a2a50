/*
 * Splits srcTexel from desTexel along s+t = splitV, with splitV = (|ptX|+|ptY|)/2+0.5, fading
 * within blurV of it; ptX = ptY = 0.5 gives the line s+t = 1.
 */
package blend;

public class DiagonalSplitBlend extends BlendEffect{

    @Override
    public String getShaderBody() {
        return " float splitV = (abs(ptX)+abs(ptY))/2.0+0.5;\n" +
                "if(t+s<(splitV - blurV)){\n" +
                "\t\ttexel=srcTexel;\n" +
                "}else if(t+s< (splitV + blurV)){\n" +
                " \tfloat dis= distance(s, t, 1.0, 1.0,-splitV-blurV);\n" +
                " \ttexel= mix(srcTexel, desTexel, 1.0- dis/(blurV*1.4142));\n" +
                "}else{\n" +
                "\t\ttexel=desTexel;\n" +
                "}";
    }

}
