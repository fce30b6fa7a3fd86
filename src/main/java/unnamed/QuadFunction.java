/*
 * Four-argument function type on Kotlin's FunctionBase, called through apply.
 */
package unnamed;

import kotlin.jvm.internal.FunctionBase;

public interface QuadFunction extends FunctionBase {
    Object apply(Object obj, Object obj2, Object obj3, Object obj4);
}
