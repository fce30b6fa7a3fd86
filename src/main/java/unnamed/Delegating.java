package unnamed;

/**
 * A node that hands its work on to delegate nodes, linked from `delegate` through `child`.
 */
public class Delegating extends Node {
    public Node delegate;
}
