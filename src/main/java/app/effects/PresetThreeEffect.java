/*
 * Multiplies texel's luminance by (1.07, 0.74, 0.43), so grey 0.5 becomes the brown (0.535, 0.37,
 * 0.215).
 */
package app.effects;

/**
 * Sepia: luminance tinted brown.
 */
public class PresetThreeEffect extends EffectFilter {

    public PresetThreeEffect() {
        super("vec3 presetThree(vec3 c) {\n" +
                " return dot(c, vec3(0.299, 0.587, 0.114)) * vec3(1.07, 0.74, 0.43);\n" +
                "}\n",
                " texel= presetThree(texel);\n");
    }
}
