package unnamed;

import java.util.List;

/**
 * The composition locals in scope where a node was composed (keys and values in turns, the
 * innermost last), as Composer.getCompositionContext gives them for the node to keep.
 */
public final class CompositionContext {
    public final List<Object> locals;

    public CompositionContext(List<Object> locals) {
        this.locals = locals;
    }
}
