/*
 * Replaces texel with its weighted luminance in all three channels; the weights sum to 1, so pure
 * green gives 0.587 grey.
 */
package app.effects;

/**
 * Black and white: the picture's luminance in every channel.
 */
public class PresetOneEffect extends EffectFilter {

    public PresetOneEffect() {
        super("vec3 presetOne(vec3 c) {\n" +
                " return vec3(dot(c, vec3(0.299, 0.587, 0.114)));\n" +
                "}\n",
                " texel= presetOne(texel);\n");
    }
}
