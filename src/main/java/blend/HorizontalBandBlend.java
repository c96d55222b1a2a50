/*
 * Emits a shader fragment for a horizontal strip of desTexel over srcTexel, or, when advanced, a
 * sharp centre strip between blurred edges.
 */
package blend;

public class HorizontalBandBlend extends BlendEffect {

    @Override
    public String getShaderBody() {
        // Edges v1 to v4 bound two 0.06 ramps; ptY 0.5 with blurV 0.05 gives v1 0.345, v2 0.405,
        // v3 0.595 and v4 0.655.
        if(!advanced) {
            return "float v1= ptY-0.1-blurV/2.0-0.03;\n" +
                    "float v2=ptY-0.1-blurV/2.0+0.03;\n" +
                    "float v3=ptY+0.1+blurV/2.0-0.03;\n" +
                    "float v4=ptY+0.1+blurV/2.0+0.03;\n" +
                    "if(t<v1){texel=srcTexel;}\n" +
                    "else if(t<v2){   float param= (t-v1)/0.06;\n" +
                    "   texel=mix(srcTexel, desTexel, param);\n" +
                    "}\n" +
                    "else if(t<v3){texel=desTexel; }\n" +
                    "else if(t<v4){   float param= (t-v3)/0.06;\n" +
                    "   texel=mix(srcTexel, desTexel, 1.0-param);\n" +
                    "}\n" +
                    "else{texel=srcTexel;}\n";
        }
        // Rows more than 0.3 from the centre take blurPixel(); inside, effect() applies only when
        // withEffect is set.
        return "float absV= abs(textureCoordinate.t-0.5);\n" +
                "texel = texture2D(inputImageTexture,vec2(coordX,coordY)).rgb;\n" +
                "if(absV > 0.3){texel=blurPixel();}\n" +
                "else{"+(withEffect?"texel=effect(texel);":"") +" }\n";
    }




}
