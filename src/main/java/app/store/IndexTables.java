/*
 * Keeps a constant table of frame indexes 1 to 4, which other code reads through the static field.
 */
package app.store;

/**
 * Fixed index tables. backgroundIndexes are the frames a random background pick chooses from:
 * indexes into ItemFactory.frameItems ("0" to param_num_of_frames); frame 0, the empty default,
 * is left out.
 */
public class IndexTables {

    public static final int[] backgroundIndexes = new int[]{1, 2, 3, 4};
}
