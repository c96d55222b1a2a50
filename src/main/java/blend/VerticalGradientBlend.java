/*
 * Emits a shader fragment that fades from srcTexel to desTexel as s crosses ptX, or, when
 * advanced, a vertical cross-fade of the image itself.
 */
package blend;

//vertical
public class VerticalGradientBlend  extends BlendEffect{

    @Override
    public String getShaderBody() {
        // Linear ramp over s in ptX±blurV; s equal to ptX gives param 0.5.
        if(!advanced) {
            return "if(s<(ptX-blurV)){\n" +
                    "\t\ttexel=srcTexel;\n" +
                    "}else if(s<(ptX+blurV)){\n" +
                    " \tfloat param= (s-ptX+blurV)/(2.0*blurV);\n" +
                    "     texel= mix(srcTexel, desTexel, param);\n" +
                    "}else{\n" +
                    "\t\ttexel=desTexel;\n" +
                    "}\n";
        }
        // Rebinds s and t to coordX and coordY, then mixes samples shifted 0.2 up and down,
        // clamped to 0..1, by smoothstep over t from 0.3 to 0.7; effect() touches the second only
        // with withEffect.
        return "float s=coordX;\n" +
                "float t=coordY;\n" +
                "vec3 t1=texture2D(inputImageTexture, vec2(s,clamp(t+0.2, 0.0, 1.0))).rgb;\n" +
                "vec3 t2=texture2D(inputImageTexture, vec2(s,clamp(t-0.2, 0.0, 1.0))).rgb;" +
                (withEffect?"t2=effect(t2);":"") +
                "float param=  smoothstep(0.3,0.7,t);\n" +
                "texel = mix(t1,t2,param);\n ";

    }



}
