/*
 * Cross-fades the whole image by ptX; when advanced, it emits an empty body.
 */
package blend;

public class MixBlend  extends BlendEffect{

    @Override
    public String getShaderBody() {
        if(advanced){
            return "";
        }
        return "texel= mix(srcTexel, desTexel, ptX);\n";
    }

}
