/*
 * Horizontal stripes along t-ptY, even floor index srcTexel and odd desTexel; the density
 * 90*(0.5-blurV)+5 is 9.5 at blurV 0.45.
 */
package blend;

public class VerticalStepBlend extends BlendEffect{

    public VerticalStepBlend(){
        blurSize=0.45f;
    }

    @Override
    public String getShaderBody() {
        return "float r= t-ptY;\n" +
                "float step= floor(r*(90.0*(0.5-blurV)+5.0));\n"+
                "if(mod(step, 2.0)==0.0){   texel=srcTexel;\n" +
                "}else{   texel=desTexel;\n}\n";
    }

}
