/*
 * Supplies a display label string, returned by label() on each call.
 */
package unnamed;

public interface LabelProvider {
    String label();
}
