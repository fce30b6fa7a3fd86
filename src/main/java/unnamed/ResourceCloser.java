package unnamed;

import kotlin.Unit;

/**
 * Runs `action`, then closes the argument. Both `kind` values behave the same way.
 */
public final class ResourceCloser implements Decoder {
    public ResourceCloser(int kind) {
        this.kind = kind;
    }

    public Thunk action;
    public Thunk shouldClose;
    public final int kind;

    @Override
    public final Object decode(Object a1) {
        switch (kind) {
            case 0:
                Thunk action = (Thunk) this.action;
                Thunk shouldClose = (Thunk) this.shouldClose;
                Closeable closeable = (Closeable) a1;
                action.invoke();
                // A null `shouldClose` means always close. If `action` throws, close is not
                // reached.
                if (shouldClose == null ? true : ((Boolean) shouldClose.invoke()).booleanValue()) {
                    closeable.close();
                }
                return Unit.INSTANCE;
            default:
                Thunk action2 = (Thunk) this.action;
                Thunk shouldClose2 = (Thunk) this.shouldClose;
                Closeable closeable2 = (Closeable) a1;
                action2.invoke();
                if (shouldClose2 == null ? true : ((Boolean) shouldClose2.invoke()).booleanValue()) {
                    closeable2.close();
                }
                return Unit.INSTANCE;

        }
    }
}
