/*
 * Quantises each channel to 0, 1/3, 2/3 or 1: 0.6 gives floor(2.4) = 2, hence 2/3, and min keeps
 * 1.0 from reaching level 4.
 */
package app.effects;

/**
 * Posterize: four levels per channel.
 */
public class PresetFourteenEffect extends EffectFilter {

    public PresetFourteenEffect() {
        super("vec3 presetFourteen(vec3 c) {\n" +
                " return min(floor(c * 4.0), 3.0) / 3.0;\n" +
                "}\n",
                " texel= presetFourteen(texel);\n");
    }
}
