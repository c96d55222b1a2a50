/*
 * Stripes by the sign of cos((t-ptY)*150*(0.55-blurV)) times s-ptX: matching signs give srcTexel;
 * blurV 0.45 gives a factor of 15.
 */
package blend;

public class SineSignBlend  extends BlendEffect{
    public SineSignBlend(){
        blurSize=0.45f;
    }

    @Override
    public String getShaderBody() {
        return " float v1 = cos((t-ptY)*150.0*(0.55 - blurV)) ;\n" +
                "float v2=  s- ptX;\n" +
                " if(v1*v2 > 0.0){texel=srcTexel;}\n" +
                " else{texel = desTexel;}\n";
    }
}
