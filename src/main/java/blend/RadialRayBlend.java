/*
 * Compares the distance from (ptX, ptY) with sin(2*num*angle)/2, srcTexel beyond it, which leaves
 * petals; num = floor(blurV/0.05)+1, so blurV 0.12 gives 3 and six petals.
 */
package blend;

//Radial Ray
public class RadialRayBlend extends BlendEffect{
    public RadialRayBlend(){
        blurSize=0.25f;
    }
    @Override
    public String getShaderBody() {
        return "float r= sqrt((s-ptX)*(s-ptX) + (t-ptY)*(t-ptY));\n" +
                "float angle = atan((t-ptY), (s-ptX));\n" +
                "float num=floor(blurV/0.05)+1.0;\n" +
                "float absV= sin(num*2.0*angle)/2.0;\n" +
                "if(absV<r){\n" +
                "     texel=srcTexel;\n" +
                "}else{" +
                "     texel=desTexel;\n" +
                "}\n";
    }
}
