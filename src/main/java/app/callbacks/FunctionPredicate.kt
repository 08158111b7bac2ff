package app.callbacks

import java.util.function.Predicate

/**
 * Adapts a Kotlin function so it can be passed where java.util.function.Predicate is expected.
 */
class FunctionPredicate<T> (
    private val function: Function1<T, Boolean>,
    private val kind: Int
) : Predicate<T> {

    // every kind delegates to the wrapped function
    override fun test(t: T): Boolean {
        return function.invoke(t)
    }
}
