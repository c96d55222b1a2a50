/*
 * Mixes texel halfway toward its luminance grey, so red (1, 0, 0), luminance 0.299, becomes about
 * (0.65, 0.15, 0.15).
 */
package app.effects;

/**
 * Muted: half the saturation.
 */
public class PresetSevenEffect extends EffectFilter {

    public PresetSevenEffect() {
        super("vec3 presetSeven(vec3 c) {\n" +
                " return mix(vec3(dot(c, vec3(0.299, 0.587, 0.114))), c, 0.5);\n" +
                "}\n",
                " texel= presetSeven(texel);\n");
    }
}
