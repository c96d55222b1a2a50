/*
 * Both super arguments are null: no function text and no body line.
 */
package app.effects;

/**
 * No effect: adds no shader code, so the picture stays as it is.
 */
public class PassthroughEffect extends EffectFilter {

    public PassthroughEffect() {
        super(null, null);
    }
}
