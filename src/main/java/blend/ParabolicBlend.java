/*
 * Hard split at a parabola with vertex (ptX, 0.5+ptY) and steepness (0.5-blurV)*100+1, which is 6
 * at blurV 0.45.
 */
package blend;

//Parabolic Coordinate
public class ParabolicBlend  extends BlendEffect{

    public ParabolicBlend(){
        blurSize=0.45f;
    }
    @Override
    public String getShaderBody() {
        return "float absV= (s-ptX)*(s-ptX)*((0.5-blurV)*100.0+1.0) + (t-0.5-ptY);\n" +
        "if(absV < 0.0){texel=srcTexel;}\n"+
                "else{texel=desTexel; }\n";
    }



}
