/*
 * Uses luminance as the mix factor between (0.1, 0.1, 0.35) for black and (1.0, 0.9, 0.55) for
 * white; grey 0.5 gives (0.55, 0.5, 0.45).
 */
package app.effects;

/**
 * Duotone: luminance mapped from deep blue to warm yellow.
 */
public class PresetSeventeenEffect extends EffectFilter {

    public PresetSeventeenEffect() {
        super("vec3 presetSeventeen(vec3 c) {\n" +
                " return mix(vec3(0.1, 0.1, 0.35), vec3(1.0, 0.9, 0.55), dot(c, vec3(0.299, 0.587, 0.114)));\n" +
                "}\n",
                " texel= presetSeventeen(texel);\n");
    }
}
