/*
 * Hard split by the sign of cos plus sin of the offsets, both scaled by (0.65-blurV)*100, which is
 * 60 at blurV 0.05.
 */
package blend;

public class CosineSineBlend  extends BlendEffect{

    @Override
    public String getShaderBody() {
        return " float absV=cos((s-ptX)*(0.65-blurV)*100.0)+sin((t-ptY)*(0.65-blurV)*100.0);\n" +
                "if(absV<0.0){     texel=srcTexel;\n" +
                "}else{     texel=desTexel;\n" +
                "}\n";
    }

}
