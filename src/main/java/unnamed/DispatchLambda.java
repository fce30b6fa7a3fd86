/*
 * Forwards a composer to Buttons.render, Owner.render or Theme.draw, passing the three stored
 * objects and content, and always returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Dispatch target for composable lambdas. `kind` picks which render call `invoke` forwards to;
 * all three share the `first`/`second`/`third` fields.
 */
public final class DispatchLambda implements Function2 {
    public DispatchLambda(int kind) {
        this.kind = kind;
    }
    public Object first;
    public Object second;
    public Object third;
    public int changed;
    public Owner content;
    public final int kind;
    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        switch (kind) {
            case 0:
                Buttons.render((Function0) this.first, (Modifier) this.second, (Layout) this.third, content, (Composer) composer,
                        ComposeUtils.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 1:
                content.render((Slot) this.first, this.second, this.third, (Composer) composer,
                        ComposeUtils.updateChangedFlags(changed) | 1);
                return Unit.INSTANCE;
            default:
                Theme.draw((Palette) this.first, (Shape) this.second, (Typography) this.third, content, (Composer) composer,
                        ComposeUtils.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
        }
    }
}
