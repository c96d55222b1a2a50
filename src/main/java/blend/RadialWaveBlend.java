/*
 * desTexel fills a circle of radius 0.3 around (ptX, ptY) whose edge ripples by ±1/24 in 2*num
 * waves; num = floor(blurV/0.05)+1, which is 3 at blurV 0.12.
 */
package blend;

//Radial Wave Pattern
public class RadialWaveBlend extends BlendEffect{
    public RadialWaveBlend(){
        blurSize=0.25f;
    }
    @Override
    public String getShaderBody() {
        return "float r= sqrt((s-ptX)*(s-ptX) + (t-ptY)*(t-ptY));\n" +
                "float angle = atan((t-ptY), (s-ptX));\n" +
                "float num=floor(blurV/0.05)+1.0;\n" +
                "float absV= sin(num*2.0*angle)/24.0+0.3;\n" +
                "if(absV<r){\n" +
                "     texel=srcTexel;\n" +
                "}else{" +
                "     texel=desTexel;\n" +
                "}\n";
    }
}
