package unnamed;

/**
 * Lays out a text field's text for a density, a layout direction and a scope.
 */
public interface TextLayoutProvider {
    Object measure(float density, int layoutDirection, LayoutScope scope);
}
