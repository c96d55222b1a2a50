/*
 * Emits a shader fragment that fades from srcTexel to desTexel as t crosses ptY, or, when
 * advanced, a horizontal cross-fade of the image itself.
 */
package blend;

//Horizontal
public class HorizontalGradientBlend  extends BlendEffect{

    @Override
    public String getShaderBody() {
        // Linear ramp over t in ptY±blurV; t equal to ptY gives param blurV/(2*blurV) = 0.5.
        if(!advanced) {
            return "if(t<(ptY-blurV)){\n" +
                    "\t\ttexel=srcTexel;\n" +
                    "}else if(t< (ptY+blurV)){\n" +
                    " \tfloat param= (t-ptY+blurV)/(2.0*blurV);\n" +
                    " \ttexel= mix(srcTexel, desTexel, param);\n" +
                    "}else{\n" +
                    "\t\ttexel=desTexel;\n" +
                    "}";
        }

        // Rebinds s and t to coordX and coordY, then mixes samples shifted 0.2 each way, clamped
        // to 0..1, by smoothstep over s from 0.3 to 0.7; effect() touches the second sample only
        // with withEffect.
        return "float s=coordX;\n" +
                "float t=coordY;\n" +
                "vec3 t1=texture2D(inputImageTexture, vec2(clamp(s+0.2, 0.0, 1.0), t)).rgb;\n" +
                "vec3 t2=texture2D(inputImageTexture, vec2(clamp(s-0.2, 0.0, 1.0), t)).rgb;" +
                (withEffect?"t2=effect(t2);":"") +
                "float param=  smoothstep(0.3,0.7,s);\n" +
                "texel = mix(t1,t2,param);\n ";
    }


}
