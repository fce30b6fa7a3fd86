package unnamed;

/**
 * A composable lambda: content that one composable hands to another. `render` runs it in a restart
 * group of its own, which DispatchLambda kind 1 composes again with the same arguments.
 */
public abstract class Owner {
    public final int key;

    protected Owner(int key) {
        this.key = key;
    }

    public final void render(Slot slot, Object second, Object third, Composer c, int changed) {
        c.startRestartGroup(key);
        compose(slot, second, third, c, changed);
        DispatchLambda restart = new DispatchLambda(1);
        restart.first = slot;
        restart.second = second;
        restart.third = third;
        restart.content = this;
        restart.changed = changed;
        c.endRestartGroup(restart);
    }

    /** The content itself, with the arguments `render` got. */
    protected abstract void compose(Slot slot, Object second, Object third, Composer c, int changed);
}
