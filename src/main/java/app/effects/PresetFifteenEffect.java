/*
 * Reorders texel as brg, so blue feeds red, red feeds green and green feeds blue: (1, 0, 0)
 * becomes (0, 1, 0).
 */
package app.effects;

/**
 * Channel swap: red, green and blue rotated.
 */
public class PresetFifteenEffect extends EffectFilter {

    public PresetFifteenEffect() {
        super("vec3 presetFifteen(vec3 c) {\n" +
                " return c.brg;\n" +
                "}\n",
                " texel= presetFifteen(texel);\n");
    }
}
