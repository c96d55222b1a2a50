/*
 * Emits a shader fragment that splits srcTexel from desTexel along the line t-s = splitV, where
 * splitV works out to (ptY-ptX)/2, and cross-fades within blurV of that line; ptX equal to ptY
 * puts the split on t = s.
 */
package blend;

public class AntiDiagonalSplitBlend extends BlendEffect{

    @Override
    public String getShaderBody() {
        return " float splitV = (1.0+ptY-ptX)/2.0-0.5;\n" +
                "if(t-s<(splitV - blurV)){\n" +
                "\t\ttexel=srcTexel;\n" +
                "}else if(t-s< (splitV + blurV)){\n" +
                " \tfloat dis= distance(t, s, 1.0, -1.0,-splitV-blurV);\n" +
                " \ttexel= mix(srcTexel, desTexel, 1.0- dis/(blurV*1.4142));\n" +
                "}else{\n" +
                "\t\ttexel=desTexel;\n" +
                "}";
    }

}
