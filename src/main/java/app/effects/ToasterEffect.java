/*
 * Tints and brightens texel, then scales it by 1 - 1.2 * d * d, where d is the distance from (0.5,
 * 0.5) in texture coordinates: factor 1 at the centre, 0.4 at a corner.
 */
package app.effects;

/**
 * Orange-tinted, bright centre fading to a dark vignette at the edges.
 */
public class ToasterEffect extends EffectFilter {

    public ToasterEffect() {
        super("vec3 toaster(vec3 c, vec2 p) {\n" +
                " c= c * vec3(1.1, 0.88, 0.65) + vec3(0.1, 0.04, 0.0);\n" +
                " float edge= distance(p, vec2(0.5));\n" +
                " return clamp(c * (1.0 - 1.2 * edge * edge), 0.0, 1.0);\n" +
                "}\n",
                " texel= toaster(texel, textureCoordinate);\n");
    }
}
