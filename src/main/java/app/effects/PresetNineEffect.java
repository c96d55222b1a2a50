/*
 * Scales each channel's distance from 0.5 by 1.6 and clamps, so 0.75 becomes 0.9 and 0.2 becomes
 * 0.02.
 */
package app.effects;

/**
 * Hard contrast: channels pushed away from mid grey.
 */
public class PresetNineEffect extends EffectFilter {

    public PresetNineEffect() {
        super("vec3 presetNine(vec3 c) {\n" +
                " return clamp((c - 0.5) * 1.6 + 0.5, 0.0, 1.0);\n" +
                "}\n",
                " texel= presetNine(texel);\n");
    }
}
