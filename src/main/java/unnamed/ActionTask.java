package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * One task class for the host screen's actions. `kind` picks the branch and how `target` is cast;
 * only kind 14 is made.
 */
public final class ActionTask implements Function0 {
    public ActionTask(int kind) {
        this.kind = kind;
    }
    public Object target;
    public final int kind;

    @Override
    public final Object invoke() {
        switch (kind) {
            default: {
                // Kind 14, the pair button: asks the host for an invitation.
                HomeHostState hostState = (HomeHostState) target;
                hostState.invite();
                return Unit.INSTANCE;
            }
        }
    }
}
