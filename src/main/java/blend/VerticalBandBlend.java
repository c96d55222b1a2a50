/*
 * Emits a shader fragment for a vertical strip of desTexel over srcTexel, or, when advanced, a
 * sharp centre column between blurred sides.
 */
package blend;

public class VerticalBandBlend extends BlendEffect {

    @Override
    public String getShaderBody() {
        // Edges v1 to v4 bound two 0.06 ramps; ptX 0.5 with blurV 0.05 gives v1 0.345, v2 0.405,
        // v3 0.595 and v4 0.655.
        if(!advanced) {
            return "float v1= ptX-0.1-blurV/2.0-0.03;\n" +
                    "float v2=ptX-0.1-blurV/2.0+0.03;\n" +
                    "float v3=ptX+0.1+blurV/2.0-0.03;\n" +
                    "float v4=ptX+0.1+blurV/2.0+0.03;\n" +
                    "if(s<v1){texel=srcTexel;}\n" +
                    "else if(s<v2){   float param= (s-v1)/0.06;\n" +
                    "   texel=mix(srcTexel, desTexel, param);\n" +
                    "}\n" +
                    "else if(s<v3){texel=desTexel; }\n" +
                    "else if(s<v4){   float param= (s-v3)/0.06;\n" +
                    "   texel=mix(srcTexel, desTexel, 1.0-param);\n" +
                    "}\n" +
                    "else{texel=srcTexel;}\n";
        }

        // Columns more than 0.3 from the centre take blurPixel(); inside, effect() applies only
        // when withEffect is set.
        return "float absV= abs(textureCoordinate.s-0.5);\n" +
                "texel = texture2D(inputImageTexture,vec2(coordX,coordY)).rgb;\n" +
                "if(absV > 0.3){texel=blurPixel();}\n" +
                "else{"+(withEffect?"texel=effect(texel);":"") +" }\n";
    }




}
