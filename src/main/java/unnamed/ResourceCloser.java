/*
 * Runs a side action and then closes the given resource, and both kinds do the same: the close
 * happens when shouldClose is null or returns true.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ResourceCloser implements Function1 {
    public ResourceCloser(int kind) {
        this.kind = kind;
    }

    public Function0 action;
    public Function0 shouldClose;
    public final int kind;

    @Override
    public final Object invoke(Object resource) {
        switch (kind) {
            case 0:
                Function0 action = this.action;
                Function0 shouldClose = this.shouldClose;
                Closeable closeable = (Closeable) resource;
                action.invoke();
                // There is no try/finally, so if the action throws, the close is skipped; a
                // shouldClose that returns false leaves the resource open.
                if (shouldClose == null || ((Boolean) shouldClose.invoke()).booleanValue()) {
                    closeable.close();
                }
                return Unit.INSTANCE;
            default:
                Function0 action2 = this.action;
                Function0 shouldClose2 = this.shouldClose;
                Closeable closeable2 = (Closeable) resource;
                action2.invoke();
                if (shouldClose2 == null || ((Boolean) shouldClose2.invoke()).booleanValue()) {
                    closeable2.close();
                }
                return Unit.INSTANCE;

        }
    }
}
