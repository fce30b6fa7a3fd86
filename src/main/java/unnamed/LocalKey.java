package unnamed;

/**
 * The key of a composition local: a value that a composable provides to everything it composes
 * (Composer.provide) and that they read with Composer.consume.
 */
public final class LocalKey {
    public final String name;

    public LocalKey(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
