/*
 * Subtracts each colour channel of texel from 1, so (0.2, 0.5, 1.0) becomes (0.8, 0.5, 0.0).
 */
package app.effects;

/**
 * Negative: every channel inverted.
 */
public class PresetFourEffect extends EffectFilter {

    public PresetFourEffect() {
        super("vec3 presetFour(vec3 c) {\n" +
                " return 1.0 - c;\n" +
                "}\n",
                " texel= presetFour(texel);\n");
    }
}
