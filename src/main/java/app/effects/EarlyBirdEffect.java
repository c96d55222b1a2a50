/*
 * Each channel is scaled and lifted, so black becomes 0.12, 0.08, 0.03 and blue keeps 72% of
 * itself, before a mix of 80% colour to 20% luma.
 */
package app.effects;

/**
 * Warm, faded look: lifted blacks, softened contrast and a yellow-orange cast.
 */
public class EarlyBirdEffect extends EffectFilter {

    public EarlyBirdEffect() {
        super("vec3 earlyBird(vec3 c) {\n" +
                " c= c * vec3(1.0, 0.9, 0.72) + vec3(0.12, 0.08, 0.03);\n" +
                " return mix(vec3(dot(c, vec3(0.299, 0.587, 0.114))), c, 0.8);\n" +
                "}\n",
                " texel= earlyBird(texel);\n");
    }
}
