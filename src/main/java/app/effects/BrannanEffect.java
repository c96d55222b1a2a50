/*
 * Contrast is stretched 1.35 times around 0.5, so 0.7 becomes 0.77. The colour then keeps 80%
 * against its luma, and red is scaled by 0.92 and blue by 1.08.
 */
package app.effects;

/**
 * Contrasty and cool: raised contrast, less saturation, a blue-green cast.
 */
public class BrannanEffect extends EffectFilter {

    public BrannanEffect() {
        super("vec3 brannan(vec3 c) {\n" +
                " c= clamp((c - 0.5) * 1.35 + 0.5, 0.0, 1.0);\n" +
                " c= mix(vec3(dot(c, vec3(0.299, 0.587, 0.114))), c, 0.8);\n" +
                " return clamp(c * vec3(0.92, 1.0, 1.08), 0.0, 1.0);\n" +
                "}\n",
                " texel= brannan(texel);\n");
    }
}
