package unnamed;

/**
 * A node that hands its work on to delegate nodes, linked from `delegate` through `parent`.
 */
public class Delegating extends Node {
    public Node delegate;
}
