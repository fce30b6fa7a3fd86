/*
 * Boxes an int hash as an Integer through Integer.valueOf.
 */
package unnamed;

/**
 * Boxes hash codes.
 */
public final class Hashes {
    private Hashes() {
    }

    public static Object hash(int hash) {
        return Integer.valueOf(hash);
    }
}
