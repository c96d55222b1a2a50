/*
 * Multiplies texel by (1.1, 0.8, 1.1) and clamps, so white becomes (1.0, 0.8, 1.0) and grey 0.5
 * becomes (0.55, 0.4, 0.55).
 */
package app.effects;

/**
 * Magenta tint: green lowered.
 */
public class PresetSixteenEffect extends EffectFilter {

    public PresetSixteenEffect() {
        super("vec3 presetSixteen(vec3 c) {\n" +
                " return clamp(c * vec3(1.1, 0.8, 1.1), 0.0, 1.0);\n" +
                "}\n",
                " texel= presetSixteen(texel);\n");
    }
}
