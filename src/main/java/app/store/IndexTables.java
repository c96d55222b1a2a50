package app.store;

/**
 * Index tables for random picks.
 */
public class IndexTables {

    /**
     * Indexes into the frame list a random background is drawn from; frame 0, no frame, is left
     * out. Entries past the end of the list are skipped by the caller.
     */
    public static int[] backgroundIndexes = {1, 2, 3, 4, 5, 6, 7, 8};
}
