/*
 * A mix factor of 1.5 pushes texel past itself away from its luminance, so clamp is needed; (0.6,
 * 0.4, 0.4) becomes about (0.67, 0.37, 0.37).
 */
package app.effects;

/**
 * Vivid: saturation raised by half.
 */
public class PresetSixEffect extends EffectFilter {

    public PresetSixEffect() {
        super("vec3 presetSix(vec3 c) {\n" +
                " return clamp(mix(vec3(dot(c, vec3(0.299, 0.587, 0.114))), c, 1.5), 0.0, 1.0);\n" +
                "}\n",
                " texel= presetSix(texel);\n");
    }
}
