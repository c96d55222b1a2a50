/*
 * Concentric rings around (ptX, ptY): an even floor(r*(90*(0.5-blurV)+5)) gives srcTexel, an odd
 * one desTexel; blurV 0.45 gives 9.5 rings per unit radius.
 */
package blend;

//Radial Step
public class RadialStepBlend extends BlendEffect{
    public RadialStepBlend(){
        blurSize=0.45f;
    }
    @Override
    public String getShaderBody() {
        return "float r= sqrt((s-ptX)*(s-ptX) + (t-ptY)*(t-ptY));\n" +
                "float step= floor(r*(90.0*(0.5-blurV)+5.0));\n" +
                "if(mod(step, 2.0)==0.0){   texel=srcTexel;\n" +
                "}else{   texel=desTexel;\n}\n";
    }
}
