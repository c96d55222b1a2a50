/*
 * Stripes where cos((s-ptX)*150*(0.55-blurV)) and t-ptY share a sign take srcTexel, otherwise
 * desTexel; blurV 0.45 gives a factor of 15.
 */
package blend;

public class CosineSignBlend extends BlendEffect{
    public CosineSignBlend(){
        blurSize=0.45f;
    }

    @Override
    public String getShaderBody() {
        return " float v1 =  cos((s-ptX)*150.0*(0.55 - blurV)) ;\n" +
                "float v2=  t- ptY;\n" +
                " if(v1*v2 > 0.0){texel=srcTexel;}\n" +
                " else{texel = desTexel;}\n";
    }
}
