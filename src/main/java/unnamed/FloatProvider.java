package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Reads a scroll axis's current value (a Float) through `provider`.
 */
public final class FloatProvider {
    public Function0 provider;
}
