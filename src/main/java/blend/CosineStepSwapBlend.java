/*
 * Cosine step bands with axes swapped: r = cos(100*(t-ptY)) + 100*(s-ptX), and an even
 * floor(r*(0.55-blurV)) gives srcTexel.
 */
package blend;

public class CosineStepSwapBlend extends BlendEffect{
    public CosineStepSwapBlend(){
        blurSize=0.45f;
    }
    @Override
    public String getShaderBody() {
        return " float r = cos((t-ptY)*100.0) + (s-ptX)*100.0 ;\n" +
                "float step= floor(r*(0.5-blurV+0.05));\n"+
                "if(mod(step, 2.0)==0.0){   texel=srcTexel;\n" +
                "}else{   texel=desTexel;\n}\n";

    }
}
