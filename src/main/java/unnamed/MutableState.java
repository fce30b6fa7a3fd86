package unnamed;

import java.util.ArrayList;
import java.util.Objects;

/**
 * A value that compositions read. Writing a different value recomposes, from the root, every
 * composer that read it.
 */
public final class MutableState {
    private Object value;
    private final ArrayList<Composer> readers = new ArrayList<>();

    public MutableState(Object value) {
        this.value = value;
    }

    public final Object getValue() {
        Composer composer = Composer.current;
        if (composer != null && !readers.contains(composer)) {
            readers.add(composer);
        }
        return value;
    }

    public final void setValue(Object value) {
        if (Objects.equals(this.value, value)) {
            return;
        }
        this.value = value;
        for (Composer composer : new ArrayList<>(readers)) {
            composer.recompose();
        }
    }
}
