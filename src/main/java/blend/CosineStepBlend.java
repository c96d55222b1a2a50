/*
 * Alternates srcTexel and desTexel on even and odd floor(r*(0.55-blurV)) bands, where r is a
 * cosine wave in s plus 100*(t-ptY).
 */
package blend;

public class CosineStepBlend extends BlendEffect{
    public CosineStepBlend(){
        blurSize=0.45f;
    }
    @Override
    public String getShaderBody() {
        return " float r = cos((s-ptX)*100.0) + (t-ptY)*100.0 ;\n" +
                "float step= floor(r*(0.5-blurV+0.05));\n"+
                "if(mod(step, 2.0)==0.0){   texel=srcTexel;\n" +
                "}else{   texel=desTexel;\n}\n";

    }
}
