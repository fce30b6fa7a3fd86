package unnamed;

/**
 * Looks for objects in its composer's composition.
 */
public final class ObserverHost {
    public Composer composer;
}
