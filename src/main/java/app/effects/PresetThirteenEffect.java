/*
 * Applies a separate curve to each channel, squaring blue before scaling it, then clamps; grey 0.5
 * becomes (0.525, 0.6, 0.325).
 */
package app.effects;

/**
 * Cross process: green lifted, blue shadows crushed.
 */
public class PresetThirteenEffect extends EffectFilter {

    public PresetThirteenEffect() {
        super("vec3 presetThirteen(vec3 c) {\n" +
                " return clamp(vec3(c.r * 1.05, c.g * 1.1 + 0.05, c.b * c.b * 0.9 + 0.1), 0.0, 1.0);\n" +
                "}\n",
                " texel= presetThirteen(texel);\n");
    }
}
