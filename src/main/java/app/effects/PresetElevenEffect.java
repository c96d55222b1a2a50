/*
 * Raises each channel of texel to the power 0.7 in GLSL, so 0.5 becomes about 0.62.
 */
package app.effects;

/**
 * Bright: a gamma that lifts the mid tones.
 */
public class PresetElevenEffect extends EffectFilter {

    public PresetElevenEffect() {
        super("vec3 presetEleven(vec3 c) {\n" +
                " return pow(c, vec3(0.7));\n" +
                "}\n",
                " texel= presetEleven(texel);\n");
    }
}
