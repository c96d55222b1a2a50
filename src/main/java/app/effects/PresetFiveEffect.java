/*
 * Scales texel by (0.85, 0.95, 1.2), then clamps to 0 to 1, so grey 0.9 becomes (0.765, 0.855,
 * 1.0).
 */
package app.effects;

/**
 * Cold: red lowered, blue raised.
 */
public class PresetFiveEffect extends EffectFilter {

    public PresetFiveEffect() {
        super("vec3 presetFive(vec3 c) {\n" +
                " return clamp(c * vec3(0.85, 0.95, 1.2), 0.0, 1.0);\n" +
                "}\n",
                " texel= presetFive(texel);\n");
    }
}
