package unnamed;

import java.util.List;

/**
 * The modifier that changes nothing: it adds no nodes.
 */
public final class EmptyModifier implements Modifier {
    public static final EmptyModifier INSTANCE = new EmptyModifier();

    private EmptyModifier() {
    }

    @Override
    public void addNodes(List<Node> nodes) {
    }
}
