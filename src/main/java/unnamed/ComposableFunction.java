package unnamed;

/**
 * A composable lambda with a receiver: called with its scope, the Composer and the changed flags
 * (an Integer).
 */
public interface ComposableFunction {
    Object invoke(Object scope, Object composer, Object changed);
}
