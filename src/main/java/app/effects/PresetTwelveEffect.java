/*
 * Raises each channel of texel to the power 1.5, so 0.5 becomes about 0.35 while 0 and 1 stay
 * fixed.
 */
package app.effects;

/**
 * Low key: a gamma that darkens the mid tones.
 */
public class PresetTwelveEffect extends EffectFilter {

    public PresetTwelveEffect() {
        super("vec3 presetTwelve(vec3 c) {\n" +
                " return pow(c, vec3(1.5));\n" +
                "}\n",
                " texel= presetTwelve(texel);\n");
    }
}
